package com.bratedex.api.callbacks;

/**
 * Hands one result back to the caller once an operation has finished.
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
