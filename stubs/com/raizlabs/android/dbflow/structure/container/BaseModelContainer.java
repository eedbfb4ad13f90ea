// Stand-in for DBFlow 3's BaseModelContainer: the value conversions shared by model containers, and
// storing a container through its table's container adapter.
package com.raizlabs.android.dbflow.structure.container;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.Model;

import java.util.Map;

/**
 * Storage calls go to the table's container adapter. The getters convert whatever the subclass's
 * getValue returns: null gives null from getStringValue and getIntegerValue, and 0 or false from
 * the primitive getters.
 */
public abstract class BaseModelContainer<TModel extends Model, DataClass> implements ModelContainer<TModel, DataClass> {

    private final Class<TModel> table;

    protected BaseModelContainer(Class<TModel> table) {
        this.table = table;
    }

    private ModelContainerAdapter<TModel> getContainerAdapter() {
        return FlowManager.getContainerAdapter(table);
    }

    @Override
    public void save() {
        getContainerAdapter().save(this);
    }

    @Override
    public void delete() {
        getContainerAdapter().delete(this);
    }

    @Override
    public void update() {
        getContainerAdapter().update(this);
    }

    @Override
    public void insert() {
        getContainerAdapter().insert(this);
    }

    @Override
    public boolean exists() {
        return getContainerAdapter().exists(this, FlowManager.getDatabaseForTable(table).getWritableDatabase());
    }

    @Override
    public Class<TModel> getTable() {
        return table;
    }

    @Override
    public void put(IProperty property, Object value) {
        put(property.getContainerKey(), value);
    }

    @Override
    public void putDefault(String key) {
        // Example: a long column gets 0L, a float or double gets 0d, any other primitive such as
        // int gets Integer 0, and an object column or an unknown key (type null) gets null.
        Class<?> type = getContainerAdapter().getClassForColumn(key);
        Object value = null;
        if (type == boolean.class) {
            value = false;
        } else if (type == long.class) {
            value = 0L;
        } else if (type == double.class || type == float.class) {
            value = 0d;
        } else if (type != null && type.isPrimitive()) {
            value = 0;
        }
        put(key, value);
    }

    @Override
    public String getStringValue(String key) {
        Object value = getValue(key);
        return value == null ? null : String.valueOf(value);
    }

    @Override
    public Integer getIntegerValue(String key) {
        Object value = getValue(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        } else if (value instanceof Boolean) {
            return ((Boolean) value) ? 1 : 0;
        }
        return value == null ? null : Integer.valueOf(value.toString());
    }

    @Override
    public int getIntValue(String key) {
        Integer value = getIntegerValue(key);
        return value == null ? 0 : value;
    }

    @Override
    public long getLngValue(String key) {
        Object value = getValue(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        return value == null ? 0L : Long.parseLong(value.toString());
    }

    /** True for Boolean true, a non-zero number, or the text "true" / "1". */
    @Override
    public boolean getBoolValue(String key) {
        Object value = getValue(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        } else if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        return value != null && ("1".equals(value.toString()) || Boolean.parseBoolean(value.toString()));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Model> BaseModelContainer<T, ?> getInstance(Object inValue, Class<T> table) {
        if (inValue == null) {
            return null;
        } else if (inValue instanceof BaseModelContainer) {
            return (BaseModelContainer<T, ?>) inValue;
        } else if (inValue instanceof ModelContainer) {
            return new ForeignKeyContainer<>((ModelContainer<T, ?>) inValue);
        } else if (table.isInstance(inValue)) {
            return FlowManager.getContainerAdapter(table).toForeignKeyContainer((T) inValue);
        } else if (inValue instanceof Map) {
            return new ForeignKeyContainer<>(table, (Map<String, Object>) inValue);
        }
        throw new IllegalArgumentException("Cannot hold " + inValue.getClass().getName() + " as a container of " + table.getName());
    }
}
