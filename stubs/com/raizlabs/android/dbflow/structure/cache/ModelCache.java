// Stand-in for DBFlow 3's ModelCache: loaded models kept by their caching id.
package com.raizlabs.android.dbflow.structure.cache;

import com.raizlabs.android.dbflow.structure.Model;

public abstract class ModelCache<TModel extends Model, CacheClass> {

    private final CacheClass cache;

    protected ModelCache(CacheClass cache) {
        this.cache = cache;
    }

    public CacheClass getCache() {
        return cache;
    }

    public abstract void addModel(Object id, TModel model);

    public abstract TModel removeModel(Object id);

    public abstract TModel get(Object id);

    public abstract void clear();
}
