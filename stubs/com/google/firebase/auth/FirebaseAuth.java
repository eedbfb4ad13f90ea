// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth): FirebaseAuth.
// Anonymous sign-in always succeeds, with a new user id for this process.
package com.google.firebase.auth;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.UUID;

/**
 * The task from signInAnonymously is already complete when it is returned, unlike the real one,
 * which completes after reaching the server; the user is also not kept across restarts here.
 */
public class FirebaseAuth {
    private static final String TAG = "FirebaseAuth";
    private static FirebaseAuth instance;

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /** The signed-in user, or null before sign-in. */
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInAnonymously() {
        final FirebaseUser user;
        synchronized (this) {
            if (currentUser == null) {
                currentUser = new FirebaseUser(UUID.randomUUID().toString().replace("-", ""), true);
            }
            user = currentUser;
        }
        Log.d(TAG, "signInAnonymously: uid " + user.getUid());
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        source.setResult(new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }
        });
        return source.getTask();
    }

}
