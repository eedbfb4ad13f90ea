// Stand-in for DBFlow 3's SingleModelLoader: the first row of a query as a new model, or null.
package com.raizlabs.android.dbflow.sql.queriable;

import android.database.Cursor;

import com.raizlabs.android.dbflow.structure.Model;

public class SingleModelLoader<TModel extends Model> extends ModelLoader<TModel, TModel> {

    public SingleModelLoader(Class<TModel> modelClass) {
        super(modelClass);
    }

    @Override
    protected TModel convertToData(Cursor cursor) {
        if (!cursor.moveToFirst()) {
            return null;
        }
        return loadRow(cursor);
    }

    /** Builds the model of the cursor's current row. */
    protected TModel loadRow(Cursor cursor) {
        TModel model = getModelAdapter().newInstance();
        getModelAdapter().loadFromCursor(cursor, model);
        return model;
    }
}
