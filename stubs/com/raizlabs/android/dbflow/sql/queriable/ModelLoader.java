// Stand-in for DBFlow 3's ModelLoader: runs a query and converts its cursor into a result.
package com.raizlabs.android.dbflow.sql.queriable;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Runs the query, passes the cursor to the subclass's convertToData and closes the cursor
 * afterwards, even when conversion throws.
 */
public abstract class ModelLoader<TModel extends Model, TReturn> {

    private final Class<TModel> modelClass;

    protected ModelLoader(Class<TModel> modelClass) {
        this.modelClass = modelClass;
    }

    public Class<TModel> getModelClass() {
        return modelClass;
    }

    public ModelAdapter<TModel> getModelAdapter() {
        return FlowManager.getModelAdapter(modelClass);
    }

    public TReturn load(DatabaseWrapper database, String query, String[] selectionArgs) {
        Cursor cursor = database.rawQuery(query, selectionArgs);
        try {
            return convertToData(cursor);
        } finally {
            cursor.close();
        }
    }

    protected abstract TReturn convertToData(Cursor cursor);
}
