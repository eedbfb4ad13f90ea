// Stand-in for DBFlow 3's ModelAdapter: the base of the generated per-table adapters. The generated
// subclass supplies the SQL, binding and cursor mapping; this class runs insert, update, save and
// delete on the database and keeps the loaders and the model cache.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.queriable.ListModelLoader;
import com.raizlabs.android.dbflow.sql.queriable.SingleModelLoader;
import com.raizlabs.android.dbflow.structure.cache.ModelCache;
import com.raizlabs.android.dbflow.structure.cache.SimpleMapCache;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public abstract class ModelAdapter<TModel extends Model> {

    private SingleModelLoader<TModel> singleModelLoader;

    private ListModelLoader<TModel> listModelLoader;

    private ModelCache<TModel, ?> modelCache;

    private String[] cachingColumns;

    public abstract Class<TModel> getModelClass();

    /** The back-quoted table name. */
    public abstract String getTableName();

    public abstract IProperty[] getAllColumnProperties();

    public abstract BaseProperty getProperty(String columnName);

    public abstract String getCreationQuery();

    public abstract String getInsertStatementQuery();

    public abstract String getCompiledStatementQuery();

    public abstract void bindToInsertValues(ContentValues values, TModel model);

    public abstract void bindToContentValues(ContentValues values, TModel model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, TModel model, int start);

    public abstract void bindToStatement(DatabaseStatement statement, TModel model);

    public abstract void loadFromCursor(Cursor cursor, TModel model);

    public abstract boolean exists(TModel model, DatabaseWrapper databaseWrapper);

    public abstract ConditionGroup getPrimaryConditionClause(TModel model);

    public abstract TModel newInstance();

    protected DatabaseWrapper getDatabase() {
        return FlowManager.getDatabaseForTable(getModelClass()).getWritableDatabase();
    }

    /** Updates the row when exists() finds it, else inserts it. */
    public void save(TModel model) {
        if (exists(model, getDatabase())) {
            updateRow(model);
        } else {
            insertRow(model);
        }
    }

    public void insert(TModel model) {
        insertRow(model);
    }

    public void update(TModel model) {
        updateRow(model);
    }

    public void delete(TModel model) {
        deleteRow(model);
    }

    private void insertRow(TModel model) {
        DatabaseStatement statement = getDatabase().compileStatement(getInsertStatementQuery());
        try {
            bindToInsertStatement(statement, model, 0);
            long id = statement.executeInsert();
            if (getAutoIncrementingColumnName() != null && id != -1) {
                updateAutoIncrement(model, id);
            }
        } finally {
            statement.close();
        }
    }

    private void updateRow(TModel model) {
        ContentValues values = new ContentValues();
        bindToContentValues(values, model);
        List<Object> bindArgs = new ArrayList<>();
        String where = primaryWhere(model, bindArgs);
        String[] whereArgs = new String[bindArgs.size()];
        for (int i = 0; i < whereArgs.length; i++) {
            whereArgs[i] = String.valueOf(bindArgs.get(i));
        }
        getDatabase().updateWithOnConflict(getTableName(), values, where, whereArgs, SQLiteDatabase.CONFLICT_ABORT);
    }

    private void deleteRow(TModel model) {
        List<Object> bindArgs = new ArrayList<>();
        String where = primaryWhere(model, bindArgs);
        getDatabase().execSQL("DELETE FROM " + getTableName() + " WHERE " + where, bindArgs.toArray());
    }

    private String primaryWhere(TModel model, List<Object> bindArgs) {
        QueryBuilder where = new QueryBuilder();
        getPrimaryConditionClause(model).appendTo(where, bindArgs);
        return where.getQuery();
    }

    /** The auto-incrementing primary key column, or null when the table has none. */
    public String getAutoIncrementingColumnName() {
        return null;
    }

    /** Reads the auto-incrementing id; only tables that have one override this. */
    public Number getAutoIncrementingId(TModel model) {
        throw new UnsupportedOperationException(getTableName() + " has no auto-incrementing column");
    }

    /** Stores the id the database assigned on insert; only tables with such a column override this. */
    public void updateAutoIncrement(TModel model, Number id) {
        throw new UnsupportedOperationException(getTableName() + " has no auto-incrementing column");
    }

    public SingleModelLoader<TModel> createSingleModelLoader() {
        return new SingleModelLoader<>(getModelClass());
    }

    public ListModelLoader<TModel> createListModelLoader() {
        return new ListModelLoader<>(getModelClass());
    }

    public synchronized SingleModelLoader<TModel> getSingleModelLoader() {
        if (singleModelLoader == null) {
            singleModelLoader = createSingleModelLoader();
        }
        return singleModelLoader;
    }

    public synchronized ListModelLoader<TModel> getListModelLoader() {
        if (listModelLoader == null) {
            listModelLoader = createListModelLoader();
        }
        return listModelLoader;
    }

    public boolean cachingEnabled() {
        return false;
    }

    /** Most models the cache keeps. */
    public int getCacheSize() {
        return 25;
    }

    public ModelCache<TModel, ?> createModelCache() {
        return new SimpleMapCache<>(getCacheSize());
    }

    public synchronized ModelCache<TModel, ?> getModelCache() {
        if (modelCache == null) {
            modelCache = createModelCache();
        }
        return modelCache;
    }

    /** The columns whose values identify a cached model; tables with caching override this. */
    public String[] createCachingColumns() {
        throw new UnsupportedOperationException(getTableName() + " has no caching columns");
    }

    public Object[] getCachingColumnValuesFromModel(Object[] inValues, TModel model) {
        throw new UnsupportedOperationException(getTableName() + " has no caching columns");
    }

    public Object[] getCachingColumnValuesFromCursor(Object[] inValues, Cursor cursor) {
        throw new UnsupportedOperationException(getTableName() + " has no caching columns");
    }

    /** Refreshes the relationship fields of a cached model from the current row. */
    public void reloadRelationships(TModel model, Cursor cursor) {
    }

    private synchronized String[] getCachingColumns() {
        if (cachingColumns == null) {
            cachingColumns = createCachingColumns();
        }
        return cachingColumns;
    }

    /** The cache key of a model: its one caching column value, or all of them joined. */
    public Object getCachingId(TModel model) {
        return toCachingId(getCachingColumnValuesFromModel(new Object[getCachingColumns().length], model));
    }

    public Object getCachingIdFromCursor(Cursor cursor) {
        return toCachingId(getCachingColumnValuesFromCursor(new Object[getCachingColumns().length], cursor));
    }

    private static Object toCachingId(Object[] values) {
        if (values.length == 1) {
            return values[0] instanceof Number ? ((Number) values[0]).longValue() : values[0];
        }
        StringBuilder id = new StringBuilder();
        for (Object value : values) {
            id.append(value instanceof Number ? ((Number) value).longValue() : value).append('|');
        }
        return id.toString();
    }
}
