// Stand-in for DBFlow 3's DeleteModelListTransaction: deletes each model in one database transaction.
package com.raizlabs.android.dbflow.runtime.transaction.process;

import com.raizlabs.android.dbflow.structure.Model;

public class DeleteModelListTransaction<ModelClass extends Model> extends ProcessModelTransaction<ModelClass> {

    public DeleteModelListTransaction(ProcessModelInfo<ModelClass> modelInfo) {
        super(modelInfo);
    }

    @Override
    protected void processModel(ModelClass model) {
        model.delete();
    }
}
