// Stand-in for DBFlow 3's BaseModel: a Model whose operations go through its table's ModelAdapter.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * Delegates every operation to the adapter of the runtime class; exists also passes the table's
 * writable database.
 */
public class BaseModel implements Model {

    @SuppressWarnings("unchecked")
    private ModelAdapter<BaseModel> getModelAdapter() {
        return (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
    }

    @Override
    public void save() {
        getModelAdapter().save(this);
    }

    @Override
    public void delete() {
        getModelAdapter().delete(this);
    }

    @Override
    public void update() {
        getModelAdapter().update(this);
    }

    @Override
    public void insert() {
        getModelAdapter().insert(this);
    }

    @Override
    public boolean exists() {
        ModelAdapter<BaseModel> adapter = getModelAdapter();
        return adapter.exists(this, FlowManager.getDatabaseForTable(getClass()).getWritableDatabase());
    }
}
