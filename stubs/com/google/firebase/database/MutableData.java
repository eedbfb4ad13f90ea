// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database): MutableData.
package com.google.firebase.database;

/**
 * The data a transaction reads and changes.
 */
public class MutableData {
    /**
     * Only the key and the whole value can be read or set here; the real MutableData also reads
     * and changes children and priority.
     */
    private final String key;
    private Object value;

    MutableData(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    Object treeValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return ValueMapper.toPlain(value);
    }

    public <T> T getValue(Class<T> valueType) {
        return ValueMapper.fromTree(value, valueType);
    }

    public <T> T getValue(GenericTypeIndicator<T> t) {
        return ValueMapper.fromTree(value, ValueMapper.typeOf(t));
    }

    public void setValue(Object value) {
        this.value = ValueMapper.toTree(value);
    }

    @Override
    public String toString() {
        return "MutableData { key = " + key + ", value = " + value + " }";
    }
}
