// Stand-in for DBFlow 3's InsertModelTransaction: inserts each model in one database transaction.
package com.raizlabs.android.dbflow.runtime.transaction.process;

import com.raizlabs.android.dbflow.structure.Model;

public class InsertModelTransaction<ModelClass extends Model> extends ProcessModelTransaction<ModelClass> {

    public InsertModelTransaction(ProcessModelInfo<ModelClass> modelInfo) {
        super(modelInfo);
    }

    @Override
    protected void processModel(ModelClass model) {
        model.insert();
    }
}
