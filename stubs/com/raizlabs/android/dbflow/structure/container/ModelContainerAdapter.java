// Stand-in for DBFlow 3's ModelContainerAdapter: the base of the generated container adapters,
// which map a table's columns to and from a ModelContainer and build foreign key references.
package com.raizlabs.android.dbflow.structure.container;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.HashMap;
import java.util.Map;

public abstract class ModelContainerAdapter<TModel extends Model> {

    /** Java type of each container key, used for defaults. */
    protected final Map<String, Class> columnMap = new HashMap<>();

    public Class<?> getClassForColumn(String columnName) {
        return columnMap.get(columnName);
    }

    public abstract Class<TModel> getModelClass();

    public abstract String getTableName();

    public abstract void bindToInsertValues(ContentValues values, ModelContainer<TModel, ?> model);

    public abstract void bindToContentValues(ContentValues values, ModelContainer<TModel, ?> model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, ModelContainer<TModel, ?> model, int start);

    public abstract void bindToStatement(DatabaseStatement statement, ModelContainer<TModel, ?> model);

    public abstract void loadFromCursor(Cursor cursor, ModelContainer<TModel, ?> model);

    public abstract boolean exists(ModelContainer<TModel, ?> model, DatabaseWrapper databaseWrapper);

    public abstract ConditionGroup getPrimaryConditionClause(ModelContainer<TModel, ?> model);

    public abstract TModel toModel(ModelContainer<TModel, ?> model);

    /** A reference to model holding only its primary key values. */
    public abstract ForeignKeyContainer<TModel> toForeignKeyContainer(TModel model);
}
