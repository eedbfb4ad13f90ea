// Stand-in for the Twitter Kit (com.twitter.sdk.android:twitter-core): services.StatusesService.
// There is no network: a status update is logged and answered with the tweet as posted.
package com.twitter.sdk.android.core.services;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.models.Tweet;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StatusesService {
    private static final String TAG = "StatusesService";

    private final TwitterSession session;

    public StatusesService(TwitterSession session) {
        this.session = session;
    }

    /**
     * Every argument but status is ignored here, whereas Twitter's status update applies the
     * reply, location, sensitivity and media arguments.
     */
    public Call<Tweet> update(String status, Long inReplyToStatusId, Boolean possiblySensitive,
                              Double latitude, Double longitude, String placeId,
                              Boolean displayCoords, Boolean trimUser, String mediaIds) {
        return new UpdateCall(status);
    }

    private final class UpdateCall implements Call<Tweet> {
        private final String status;
        private boolean executed;
        private boolean canceled;

        UpdateCall(String status) {
            this.status = status;
        }

        @Override
        public Response<Tweet> execute() throws IOException {
            markExecuted();
            if (canceled) {
                throw new IOException("Canceled");
            }
            // No request goes out: the tweet is built locally with the current time as its id,
            // whereas Twitter Kit's call posts it to Twitter.
            return Response.success(post());
        }

        @Override
        public void enqueue(final Callback<Tweet> callback) {
            markExecuted();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (canceled) {
                        callback.onFailure(UpdateCall.this, new IOException("Canceled"));
                    } else {
                        callback.onResponse(UpdateCall.this, Response.success(post()));
                    }
                }
            });
        }

        private Tweet post() {
            long id = System.currentTimeMillis();
            String createdAt = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH).format(new Date(id));
            Log.i(TAG, "status update by " + (session != null ? session.getUserName() : null) + ": " + status);
            return new Tweet(id, status, createdAt);
        }

        private synchronized void markExecuted() {
            if (executed) {
                throw new IllegalStateException("Already executed.");
            }
            executed = true;
        }

        @Override
        public synchronized boolean isExecuted() {
            return executed;
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public Call<Tweet> clone() {
            return new UpdateCall(status);
        }

        @Override
        public Request request() {
            // Only describes the request, which is never sent.
            return new Request.Builder()
                    .url("https://api.twitter.com/1.1/statuses/update.json")
                    .post(new FormBody.Builder().add("status", status == null ? "" : status).build())
                    .build();
        }

        @Override
        public Timeout timeout() {
            return Timeout.NONE;
        }
    }
}
