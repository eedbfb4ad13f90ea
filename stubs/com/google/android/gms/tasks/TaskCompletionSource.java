// Stand-in for Google Play services tasks (com.google.android.gms:play-services-tasks): TaskCompletionSource.
package com.google.android.gms.tasks;

/**
 * Creates a Task and completes it with a result or an exception.
 */
public class TaskCompletionSource<TResult> {
    private final Task<TResult> task = new Task<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.complete(result, null);
    }

    public void setException(Exception e) {
        task.complete(null, e);
    }
}
