// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database): DataSnapshot.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The data at a location (or a query's result) at one moment.
 */
public class DataSnapshot {
    private final DatabaseReference ref;
    /** A tree value: Map (children in order), String, Long, Double, Boolean or null. */
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    Object rawValue() {
        return value;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    public boolean exists() {
        return value != null;
    }

    /**
     * Objects come as a HashMap of their children, lists (children keyed 0..n-1) as a List, and
     * leaves as String, Long, Double or Boolean; null when nothing is there.
     */
    public Object getValue() {
        return ValueMapper.toPlain(value);
    }

    public <T> T getValue(Class<T> valueType) {
        return ValueMapper.fromTree(value, valueType);
    }

    public <T> T getValue(GenericTypeIndicator<T> t) {
        return ValueMapper.fromTree(value, ValueMapper.typeOf(t));
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    @SuppressWarnings("unchecked")
    public DataSnapshot child(String path) {
        Object node = value;
        for (String segment : FirebaseDatabase.splitPath(new ArrayList<String>(), path)) {
            node = node instanceof Map ? ((Map<String, Object>) node).get(segment) : null;
        }
        return new DataSnapshot(ref.child(path), node);
    }

    @SuppressWarnings("unchecked")
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                children.add(new DataSnapshot(ref.child(entry.getKey()), entry.getValue()));
            }
        }
        return children;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + value + " }";
    }
}
