// Stand-in for DBFlow 3's CacheableModelLoader: like SingleModelLoader, but a row whose caching id
// is in the table's model cache gives the cached instance (its relationships reloaded).
package com.raizlabs.android.dbflow.sql.queriable;

import android.database.Cursor;

import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public class CacheableModelLoader<TModel extends Model> extends SingleModelLoader<TModel> {

    public CacheableModelLoader(Class<TModel> modelClass) {
        super(modelClass);
    }

    @Override
    protected TModel loadRow(Cursor cursor) {
        return loadCached(getModelAdapter(), cursor);
    }

    static <TModel extends Model> TModel loadCached(ModelAdapter<TModel> adapter, Cursor cursor) {
        Object id = adapter.getCachingIdFromCursor(cursor);
        TModel model = adapter.getModelCache().get(id);
        if (model != null) {
            adapter.reloadRelationships(model, cursor);
        } else {
            model = adapter.newInstance();
            adapter.loadFromCursor(cursor, model);
            adapter.getModelCache().addModel(id, model);
        }
        return model;
    }
}
