// Stand-in for Fabric Answers (com.crashlytics.sdk.android:answers): Answers.
// Events are written to the Android log.
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {
    private static final String TAG = "Answers";
    private static Answers instance;

    private Answers() {
    }

    public static synchronized Answers getInstance() {
        if (instance == null) {
            instance = new Answers();
        }
        return instance;
    }

    public void logCustom(CustomEvent event) {
        Log.i(TAG, "logCustom " + event);
    }

    public void logLogin(LoginEvent event) {
        Log.i(TAG, "logLogin " + event);
    }
}
