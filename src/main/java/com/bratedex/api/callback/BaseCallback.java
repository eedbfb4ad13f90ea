package com.bratedex.api.callback;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * A ResponseCallback for calls that answer with a list. onListSuccess gets the list, never null.
 */
public abstract class BaseCallback<T> extends ResponseCallback<List<T>> {

    public BaseCallback(Context context) {
        super(context);
    }

    @Override
    public void onResponse(List<T> result) {
        super.onResponse(result);
        onListSuccess(result != null ? result : new ArrayList<T>(0));
    }

    public abstract void onListSuccess(List<T> list);
}
