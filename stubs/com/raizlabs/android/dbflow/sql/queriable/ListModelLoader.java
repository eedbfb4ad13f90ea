// Stand-in for DBFlow 3's ListModelLoader: every row of a query as a new model.
package com.raizlabs.android.dbflow.sql.queriable;

import android.database.Cursor;

import com.raizlabs.android.dbflow.structure.Model;

import java.util.ArrayList;
import java.util.List;

public class ListModelLoader<TModel extends Model> extends ModelLoader<TModel, List<TModel>> {

    public ListModelLoader(Class<TModel> modelClass) {
        super(modelClass);
    }

    @Override
    protected List<TModel> convertToData(Cursor cursor) {
        List<TModel> models = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            models.add(loadRow(cursor));
        }
        return models;
    }

    /** Builds the model of the cursor's current row. */
    protected TModel loadRow(Cursor cursor) {
        TModel model = getModelAdapter().newInstance();
        getModelAdapter().loadFromCursor(cursor, model);
        return model;
    }
}
