// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth): GoogleSignIn.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    /**
     * The account the sign-in screen returned; the task fails when the user left the screen
     * without signing in.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        TaskCompletionSource<GoogleSignInAccount> source = new TaskCompletionSource<>();
        String id = data == null ? null : data.getStringExtra(SignInHubActivity.RESULT_ACCOUNT_ID);
        if (id == null) {
            // A cancelled sign-in and a null intent both fail with a plain Exception here; Play
            // services fails the task with an ApiException whose status code tells the cases
            // apart.
            source.setException(new Exception("Google sign-in was cancelled"));
        } else {
            source.setResult(new GoogleSignInAccount(id,
                    data.getStringExtra(SignInHubActivity.RESULT_EMAIL),
                    data.getStringExtra(SignInHubActivity.RESULT_ID_TOKEN)));
        }
        return source.getTask();
    }
}
