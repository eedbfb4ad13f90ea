// Stand-in for DBFlow 3's CacheableListModelLoader: like ListModelLoader, but rows already in the
// table's model cache give the cached instances.
package com.raizlabs.android.dbflow.sql.queriable;

import android.database.Cursor;

import com.raizlabs.android.dbflow.structure.Model;

public class CacheableListModelLoader<TModel extends Model> extends ListModelLoader<TModel> {

    public CacheableListModelLoader(Class<TModel> modelClass) {
        super(modelClass);
    }

    @Override
    protected TModel loadRow(Cursor cursor) {
        return CacheableModelLoader.loadCached(getModelAdapter(), cursor);
    }
}
