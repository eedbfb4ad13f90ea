// Stand-in for DBFlow 3's ModelAdapter: the base of the generated per-table adapters. The generated
// subclass supplies the SQL, binding and cursor mapping; InternalAdapter runs insert, update, save
// and delete, and this class keeps the loaders and the model cache.
package com.raizlabs.android.dbflow.structure;

import android.database.Cursor;

import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.queriable.ListModelLoader;
import com.raizlabs.android.dbflow.sql.queriable.SingleModelLoader;
import com.raizlabs.android.dbflow.structure.cache.ModelCache;
import com.raizlabs.android.dbflow.structure.cache.SimpleMapCache;


public abstract class ModelAdapter<TModel extends Model> extends InternalAdapter<TModel, TModel> {

    private SingleModelLoader<TModel> singleModelLoader;

    private ListModelLoader<TModel> listModelLoader;

    private ModelCache<TModel, ?> modelCache;

    private String[] cachingColumns;

    public abstract IProperty[] getAllColumnProperties();

    public abstract BaseProperty getProperty(String columnName);

    public abstract String getCreationQuery();

    @Override
    public abstract String getInsertStatementQuery();

    public abstract String getCompiledStatementQuery();

    public abstract TModel newInstance();

    /** Reads the auto-incrementing id; only tables that have one override this. */
    public Number getAutoIncrementingId(TModel model) {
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
