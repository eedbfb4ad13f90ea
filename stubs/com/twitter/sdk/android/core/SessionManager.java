// Stand-in for the Twitter Kit (com.twitter.sdk.android:twitter-core): SessionManager.
package com.twitter.sdk.android.core;

/**
 * Holds the signed-in session for this process.
 */
public class SessionManager<T> {
    private T activeSession;

    public synchronized T getActiveSession() {
        return activeSession;
    }

    public synchronized void setActiveSession(T session) {
        activeSession = session;
    }
}
