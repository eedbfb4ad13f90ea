// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth): the sign-in screen.
// There is no Google account on this machine and no Google server: the screen signs in a local
// account of this device at once and returns it, with an ID token for the requested client when
// one was asked for.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.UUID;

public class SignInHubActivity extends Activity {
    public static final String EXTRA_SERVER_CLIENT_ID = "standin.googleSignIn.serverClientId";
    public static final String EXTRA_REQUEST_EMAIL = "standin.googleSignIn.requestEmail";
    public static final String RESULT_ACCOUNT_ID = "standin.googleSignIn.accountId";
    public static final String RESULT_EMAIL = "standin.googleSignIn.email";
    public static final String RESULT_ID_TOKEN = "standin.googleSignIn.idToken";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String accountId = UUID.randomUUID().toString().replace("-", "");
        Intent result = new Intent();
        result.putExtra(RESULT_ACCOUNT_ID, accountId);
        if (getIntent().getBooleanExtra(EXTRA_REQUEST_EMAIL, false)) {
            result.putExtra(RESULT_EMAIL, "device-user-" + accountId.substring(0, 8) + "@localhost");
        }
        String clientId = getIntent().getStringExtra(EXTRA_SERVER_CLIENT_ID);
        if (clientId != null) {
            result.putExtra(RESULT_ID_TOKEN, "standin-id-token." + clientId + "." + accountId);
        }
        Log.i("SignInHubActivity", "signed in local account " + accountId + " for " + getCallingPackage());
        setResult(RESULT_OK, result);
        finish();
    }
}
