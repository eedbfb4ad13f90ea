/*
 * Reports how a task ended: onSuccess, or onError with its exception.
 */
package com.bratedex.util;

public interface TaskCallback {
    void onSuccess();
    void onError(Exception e);
}
