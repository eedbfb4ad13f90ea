// Stand-in for DBFlow 3's ModelContainerAdapter: the base of the generated container adapters,
// which map a table's columns to and from a ModelContainer and build foreign key references.
// Saving, inserting, updating and deleting a container runs through InternalAdapter.
package com.raizlabs.android.dbflow.structure.container;

import com.raizlabs.android.dbflow.structure.InternalAdapter;
import com.raizlabs.android.dbflow.structure.Model;

import java.util.HashMap;
import java.util.Map;

public abstract class ModelContainerAdapter<TModel extends Model> extends InternalAdapter<TModel, ModelContainer<TModel, ?>> {

    /** Java type of each container key, used for defaults. */
    protected final Map<String, Class> columnMap = new HashMap<>();

    public Class<?> getClassForColumn(String columnName) {
        return columnMap.get(columnName);
    }

    public abstract TModel toModel(ModelContainer<TModel, ?> model);

    /** A reference to model holding only its primary key values. */
    public abstract ForeignKeyContainer<TModel> toForeignKeyContainer(TModel model);
}
