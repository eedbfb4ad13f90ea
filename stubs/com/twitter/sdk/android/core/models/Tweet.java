// Stand-in for the Twitter Kit (com.twitter.sdk.android:twitter-core): models.Tweet.
package com.twitter.sdk.android.core.models;

/**
 * Keeps four of Twitter Kit's many tweet fields.
 */
public class Tweet {
    public final long id;
    public final String idStr;
    public final String text;
    public final String createdAt;

    public Tweet(long id, String text, String createdAt) {
        this.id = id;
        this.idStr = String.valueOf(id);
        this.text = text;
        this.createdAt = createdAt;
    }
}
