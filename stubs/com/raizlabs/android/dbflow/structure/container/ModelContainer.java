// Stand-in for DBFlow 3's ModelContainer: a model's column values held by column name instead of
// in a model object; it can be stored like a model through its table's container adapter.
package com.raizlabs.android.dbflow.structure.container;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.Model;

public interface ModelContainer<TModel extends Model, DataClass> extends Model {

    Class<TModel> getTable();

    DataClass getData();

    Object getValue(String key);

    void put(String key, Object value);

    void put(IProperty property, Object value);

    /** Puts the column type's default: 0 or false for primitive columns, null for the others. */
    void putDefault(String key);

    String getStringValue(String key);

    Integer getIntegerValue(String key);

    int getIntValue(String key);

    long getLngValue(String key);

    boolean getBoolValue(String key);

    /** Wraps a value held in this container (a nested container, model or key map) as a container of table. */
    <T extends Model> BaseModelContainer<T, ?> getInstance(Object inValue, Class<T> table);
}
