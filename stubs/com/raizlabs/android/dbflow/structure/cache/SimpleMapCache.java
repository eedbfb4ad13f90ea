// Stand-in for DBFlow 3's SimpleMapCache: a ModelCache over a map that keeps at most a given number
// of models, dropping the least recently used.
package com.raizlabs.android.dbflow.structure.cache;

import com.raizlabs.android.dbflow.structure.Model;

import java.util.LinkedHashMap;
import java.util.Map;

public class SimpleMapCache<TModel extends Model> extends ModelCache<TModel, Map<Object, TModel>> {

    public SimpleMapCache(final int size) {
        super(new LinkedHashMap<Object, TModel>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<Object, TModel> eldest) {
                return size() > size;
            }
        });
    }

    @Override
    public synchronized void addModel(Object id, TModel model) {
        if (id != null) {
            getCache().put(id, model);
        }
    }

    @Override
    public synchronized TModel removeModel(Object id) {
        return id == null ? null : getCache().remove(id);
    }

    @Override
    public synchronized TModel get(Object id) {
        return id == null ? null : getCache().get(id);
    }

    @Override
    public synchronized void clear() {
        getCache().clear();
    }
}
