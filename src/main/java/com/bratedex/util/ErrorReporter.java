/*
 * Sends an error to up to three places: a long Toast for the user, AnalyticsLogger for crash
 * reporting, and a debug log under the tag DBG. Only showError and showException need a Context,
 * because they alone show a Toast. The logException overloads skip the Toast and only record.
 */
package com.bratedex.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class ErrorReporter {
    /**
     * Logs "null" for a null message, so callers may pass getMessage() results that are null.
     */
    public static void logDebug(Object msg) {
        if (msg == null) {
            Log.d("DBG", "null");
        } else {
            Log.d("DBG", msg.toString());
        }
    }

    public static void showError(Context context, Object err) {
        // err must be non-null, since toString() is called on it before anything else.
        String errStr = err.toString();
        // The exact text "Unknown error" suppresses only the Toast; it is still logged below.
        if (!"Unknown error".equals(errStr)) Toast.makeText(context, errStr, Toast.LENGTH_LONG).show();
        AnalyticsLogger.logCrashlyticsLog(Log.ERROR, "NetError", errStr);
        logDebug(errStr);
    }

    public static void showException(Context context, Throwable ex) {
        String msg = ex.getMessage();
        if (!"Unknown error".equals(msg)) Toast.makeText(context, "Error: " + msg, Toast.LENGTH_LONG).show();
        AnalyticsLogger.logException(ex);
        logDebug(ex.getMessage());
    }

    public static void logException(Throwable t, String text) {
        AnalyticsLogger.logException(t);
        // A null message is joined as text, so "Saving failed" with no message logs "Saving
        // failed. null".
        logDebug(text + ". " + t.getMessage());
    }

    public static void logException(Throwable t) {
        AnalyticsLogger.logException(t);
        logDebug(t.getMessage());
    }
}
