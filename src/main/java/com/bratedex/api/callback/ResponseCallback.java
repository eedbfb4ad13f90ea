package com.bratedex.api.callback;

import android.content.Context;
import android.util.Log;

import com.bratedex.api.ApiClient;
import com.bratedex.model.api.APIError;
import com.bratedex.ui.base.BaseActivity;
import com.bratedex.util.AppUtils;
import com.bratedex.util.ErrorReporter;
import com.bratedex.util.pref.Pref;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * Receives the result of one ApiClient call on the main thread.
 *
 * A result goes through onSuccess, then onResponse, then onResult. Override the step you need:
 * calling super.onSuccess or super.onResponse keeps the default handling, which dismisses the
 * progress dialog of the BaseActivity given as context. onResult does nothing by default.
 * A failure goes to onError, which dismisses that dialog, parses an HTTP error body into an
 * APIError and shows its message, and sends the user to sign-in when the session has expired (401
 * from the app's API).
 */
public class ResponseCallback<T> {

    protected final Context context;

    /**
     * The context may be null: the result is then delivered but no dialog is dismissed and no
     * error is shown.
     */
    public ResponseCallback(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void onSuccess(T result) {
        onResponse(result);
    }

    public void onResponse(T result) {
        dismissProgress();
        onResult(result);
    }

    public void onResult(T result) {
    }

    public void onError(Throwable e) {
        dismissProgress();
        if (e instanceof HttpException) {
            HttpException httpError = (HttpException) e;
            APIError apiError = parseError(httpError);
            if (httpError.code() == 401 && isOwnApi(httpError)) {
                Log.w("ResponseCallback", "Session expired: " + describe(apiError, httpError));
                // The stored session is gone, so the sign-in screen cannot fall back into it.
                Pref.remove(ApiClient.PREF_ACCESS_TOKEN);
                Pref.remove(ApiClient.PREF_REFRESH_TOKEN);
                if (context != null) AppUtils.startLogin(context);
                return;
            }
            if (context != null) ErrorReporter.showError(context, describe(apiError, httpError));
            else ErrorReporter.logException(e);
        } else if (context != null) {
            ErrorReporter.showException(context, e);
        } else {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Only a 401 from the app's own API, outside sign-in itself, means the session has expired; the
     * help desk and LinkedIn answer 401 for their own keys, and sign-in for wrong credentials.
     */
    private static boolean isOwnApi(HttpException e) {
        if (e.response() == null) return false;
        String url = e.response().raw().request().url().toString();
        return url.startsWith(ApiClient.getBaseUrl()) && !url.startsWith(ApiClient.getBaseUrl() + "oauth/");
    }

    protected void dismissProgress() {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).dismissProgressDialog();
        }
    }

    /**
     * Reads the error body sent with a failed HTTP call; null when there is none or it is not
     * JSON in APIError's shape.
     */
    public static APIError parseError(HttpException e) {
        if (e.response() == null) return null;
        ResponseBody body = e.response().errorBody();
        if (body == null) return null;
        try {
            return new Gson().fromJson(body.string(), APIError.class);
        } catch (IOException | RuntimeException ex) {
            return null;
        }
    }

    /**
     * The text shown to the user: the error description, else the error messages, else the
     * error list, else the error code, else the HTTP status line.
     */
    public static String describe(APIError error, HttpException e) {
        if (error != null) {
            if (error.error_description != null && !error.error_description.isEmpty()) return error.error_description;
            if (error.error_messages != null && !error.error_messages.isEmpty()) return join(error.error_messages);
            if (error.errors != null && !error.errors.isEmpty()) return join(error.errors);
            if (error.error != null && !error.error.isEmpty()) return error.error;
        }
        return "Error " + e.code() + (e.message() == null || e.message().isEmpty() ? "" : ": " + e.message());
    }

    private static String join(java.util.List<String> messages) {
        StringBuilder sb = new StringBuilder();
        for (String m : messages) {
            if (m == null) continue;
            if (sb.length() > 0) sb.append('\n');
            sb.append(m);
        }
        return sb.toString();
    }
}
