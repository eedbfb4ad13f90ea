// Stand-in for the Twitter Kit (com.twitter.sdk.android:twitter-core): TwitterCore.
package com.twitter.sdk.android.core;

public class TwitterCore {
    private static TwitterCore instance;

    /**
     * Sessions live in memory only here, whereas Twitter Kit persists them.
     */
    private final SessionManager<TwitterSession> sessionManager = new SessionManager<>();

    private TwitterCore() {
    }

    public static synchronized TwitterCore getInstance() {
        if (instance == null) {
            instance = new TwitterCore();
        }
        return instance;
    }

    public SessionManager<TwitterSession> getSessionManager() {
        return sessionManager;
    }

    public TwitterApiClient getApiClient(TwitterSession session) {
        return new TwitterApiClient(session);
    }
}
