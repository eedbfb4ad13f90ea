// Stand-in for DBFlow 3's SaveModelTransaction: saves each model in one database transaction.
package com.raizlabs.android.dbflow.runtime.transaction.process;

import com.raizlabs.android.dbflow.structure.Model;

public class SaveModelTransaction<ModelClass extends Model> extends ProcessModelTransaction<ModelClass> {

    public SaveModelTransaction(ProcessModelInfo<ModelClass> modelInfo) {
        super(modelInfo);
    }

    @Override
    protected void processModel(ModelClass model) {
        model.save();
    }
}
