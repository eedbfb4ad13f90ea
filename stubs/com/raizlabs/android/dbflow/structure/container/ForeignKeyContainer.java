// Stand-in for DBFlow 3's ForeignKeyContainer: a reference to a row of another table, held as the
// values of its key columns.
package com.raizlabs.android.dbflow.structure.container;

import com.raizlabs.android.dbflow.structure.Model;

import java.util.LinkedHashMap;
import java.util.Map;

public class ForeignKeyContainer<TModel extends Model> extends BaseModelContainer<TModel, Map<String, Object>> {

    private final Map<String, Object> data;

    public ForeignKeyContainer(Class<TModel> table) {
        this(table, new LinkedHashMap<String, Object>());
    }

    public ForeignKeyContainer(Class<TModel> table, Map<String, Object> data) {
        super(table);
        this.data = data;
    }

    /** Copies the key values of another container of the same table. */
    public ForeignKeyContainer(ModelContainer<TModel, ?> existing) {
        this(existing.getTable());
        Object existingData = existing.getData();
        if (existingData instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) existingData).entrySet()) {
                data.put(String.valueOf(entry.getKey()), entry.getValue());
            }
        }
    }

    @Override
    public Map<String, Object> getData() {
        return data;
    }

    @Override
    public Object getValue(String key) {
        return data.get(key);
    }

    @Override
    public void put(String key, Object value) {
        data.put(key, value);
    }
}
