// Stand-in for Google Play services tasks (com.google.android.gms:play-services-tasks): Task.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of an asynchronous operation. Completion listeners run on the main thread, also when
 * they are added after the task has completed.
 */
public class Task<TResult> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final List<OnCompleteListener<TResult>> listeners = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    Task() {
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized TResult getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            // Play services throws RuntimeExecutionException, a RuntimeException subclass; this
            // stub throws a plain RuntimeException, so a catch of that subclass never matches
            // here.
            throw new RuntimeException(exception);
        }
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        boolean dispatchNow;
        synchronized (this) {
            dispatchNow = complete;
            if (!dispatchNow) {
                listeners.add(listener);
            }
        }
        if (dispatchNow) {
            dispatch(listener);
        }
        return this;
    }

    /**
     * The activity-scoped form: the listener is dropped when the activity is finishing by the time
     * the task completes.
     */
    public Task<TResult> addOnCompleteListener(final Activity activity, final OnCompleteListener<TResult> listener) {
        // Play services removes activity-scoped listeners when the activity stops; this stub only
        // checks isFinishing when the callback runs.
        return addOnCompleteListener(new OnCompleteListener<TResult>() {
            @Override
            public void onComplete(Task<TResult> task) {
                if (!activity.isFinishing()) {
                    listener.onComplete(task);
                }
            }
        });
    }

    void complete(TResult result, Exception exception) {
        List<OnCompleteListener<TResult>> pending;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            this.complete = true;
            this.result = result;
            this.exception = exception;
            pending = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (OnCompleteListener<TResult> listener : pending) {
            dispatch(listener);
        }
    }

    private void dispatch(final OnCompleteListener<TResult> listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(Task.this);
            }
        });
    }
}
