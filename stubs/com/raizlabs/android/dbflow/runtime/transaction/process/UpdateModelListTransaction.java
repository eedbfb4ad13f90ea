// Stand-in for DBFlow 3's UpdateModelListTransaction: updates each model in one database transaction.
package com.raizlabs.android.dbflow.runtime.transaction.process;

import com.raizlabs.android.dbflow.structure.Model;

public class UpdateModelListTransaction<ModelClass extends Model> extends ProcessModelTransaction<ModelClass> {

    public UpdateModelListTransaction(ProcessModelInfo<ModelClass> modelInfo) {
        super(modelInfo);
    }

    @Override
    protected void processModel(ModelClass model) {
        model.update();
    }
}
