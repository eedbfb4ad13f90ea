// Stand-in for the Twitter Kit (com.twitter.sdk.android:twitter-core): TwitterApiClient.
package com.twitter.sdk.android.core;

import com.twitter.sdk.android.core.services.StatusesService;

public class TwitterApiClient {
    private final TwitterSession session;

    public TwitterApiClient(TwitterSession session) {
        this.session = session;
    }

    /**
     * A new service each call, whereas Twitter Kit caches one per client.
     */
    public StatusesService getStatusesService() {
        return new StatusesService(session);
    }
}
