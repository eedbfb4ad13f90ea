// Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid): FirebaseInstanceId.
// Hands out one random registration token per process.
package com.google.firebase.iid;

import android.util.Log;

import java.security.SecureRandom;

/**
 * Tokens are random local strings, made once per process and logged, not issued by Firebase
 * servers as in the real library.
 */
public class FirebaseInstanceId {
    private static final String TAG = "FirebaseInstanceId";
    private static final String TOKEN_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz-_";
    private static FirebaseInstanceId instance;

    private String token;

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public synchronized String getToken() {
        if (token == null) {
            SecureRandom random = new SecureRandom();
            StringBuilder builder = new StringBuilder(152);
            for (int i = 0; i < 152; i++) {
                builder.append(TOKEN_CHARS.charAt(random.nextInt(TOKEN_CHARS.length())));
            }
            token = builder.toString();
            Log.d(TAG, "new token " + token);
        }
        return token;
    }
}
