// Stand-in for DBFlow 3's ProcessModelTransaction: applies one operation to each model inside a
// single database transaction and returns the models.
package com.raizlabs.android.dbflow.runtime.transaction.process;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.runtime.transaction.BaseTransaction;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.List;

public abstract class ProcessModelTransaction<ModelClass extends Model> extends BaseTransaction<List<ModelClass>> {

    protected final ProcessModelInfo<ModelClass> processModelInfo;

    protected ProcessModelTransaction(ProcessModelInfo<ModelClass> processModelInfo) {
        this.processModelInfo = processModelInfo;
    }

    @Override
    public List<ModelClass> onExecute() {
        List<ModelClass> models = processModelInfo.getModels();
        if (models.isEmpty()) {
            return models;
        }
        DatabaseWrapper database = FlowManager.getDatabaseForTable(models.get(0).getClass()).getWritableDatabase();
        database.beginTransaction();
        try {
            for (ModelClass model : models) {
                processModel(model);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return models;
    }

    protected abstract void processModel(ModelClass model);
}
