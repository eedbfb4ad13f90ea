// Stand-in for DBFlow 3's ProcessModelInfo: the models a process-model transaction works on.
package com.raizlabs.android.dbflow.runtime.transaction.process;

import com.raizlabs.android.dbflow.structure.Model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class ProcessModelInfo<ModelClass extends Model> {

    @SafeVarargs
    public static <ModelClass extends Model> ProcessModelInfo<ModelClass> withModels(ModelClass... models) {
        return new ProcessModelInfo<>(Arrays.asList(models));
    }

    public static <ModelClass extends Model> ProcessModelInfo<ModelClass> withModels(Collection<ModelClass> models) {
        return new ProcessModelInfo<>(models);
    }

    final List<ModelClass> models;

    private ProcessModelInfo(Collection<ModelClass> models) {
        // A copy, so the caller may change its list while the transaction waits in the queue.
        this.models = new ArrayList<>(models);
    }

    public List<ModelClass> getModels() {
        return models;
    }
}
