// Stand-in for the Twitter Kit (com.twitter.sdk.android:twitter-core): identity.TwitterAuthClient.
// There is no Twitter app or OAuth server: authorize signs in at once with a local session.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {
    private static final String TAG = "TwitterAuthClient";
    private static final int REQUEST_CODE = 140;

    public TwitterAuthClient() {
    }

    /**
     * Makes the new session the active one and hands it to the callback on the main thread.
     */
    public void authorize(Activity activity, final Callback<TwitterSession> callback) {
        final TwitterSession session = new TwitterSession(System.currentTimeMillis(), "user" + android.os.Process.myPid());
        TwitterCore.getInstance().getSessionManager().setActiveSession(session);
        Log.i(TAG, "authorized " + session.getUserName() + " for " + activity.getClass().getSimpleName());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.success(new Result<>(session, null));
            }
        });
    }

    public int getRequestCode() {
        return REQUEST_CODE;
    }

    /** No authorization activity is started, so no result is waited for. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }
}
