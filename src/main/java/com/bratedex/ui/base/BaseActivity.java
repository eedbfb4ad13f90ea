/*
 * Base activity that holds one progress dialog, an API client, a share helper and a subscription
 * set for its subclasses. Every showProgress and showCancelableProgress overload funnels into a
 * showProgressDialog overload, and hideProgress funnels into dismissProgressDialog. onCreate
 * fetches the API client unless skipInit is true. onDestroy unsubscribes everything and closes the
 * dialog. Activity results are passed on to shareHelper when one is set, and titles go to the
 * toolbar-backed action bar once setupToolbar has run.
 */
package com.bratedex.ui.base;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import com.bratedex.api.ApiClient;
import com.bratedex.util.AppUtils;
import com.bratedex.util.share.ShareHelper;

import rx.subscriptions.CompositeSubscription;

public class BaseActivity extends TrackedActivity {
    public ProgressDialog progressDialog;
    public ShareHelper shareHelper;
    public ApiClient apiClient;
    public CompositeSubscription subscriptions = new CompositeSubscription();
    protected ActionBar actionBarHelper;
    /**
     * This flag is read in onCreate after super.onCreate, so a subclass must set it before calling
     * super.onCreate to skip initApi; the analytics log in TrackedActivity still runs.
     */
    public boolean skipInit = false;

    public void showProgressDialog(String message) {
        // Each overload dismisses any earlier dialog before replacing the stored reference.
        dismissProgressDialog();
        // The arguments after the message are indeterminate and cancelable, so the dialog shows a
        // spinner and the back button can close it.
        progressDialog = ProgressDialog.show(this, "", message, true, true);
    }

    public void showProgressDialog(String message, boolean cancelable) {
        dismissProgressDialog();
        progressDialog = ProgressDialog.show(this, "", message, true, cancelable);
    }

    public void showProgressDialog(String message, DialogInterface.OnCancelListener onCancelListener) {
        dismissProgressDialog();
        progressDialog = ProgressDialog.show(this, "", message, true, true, onCancelListener);
    }

    public void showProgress(String message) {
        showProgressDialog(message);
    }

    public void showProgress(String message, boolean cancelable) {
        showProgressDialog(message, cancelable);
    }

    public void showProgress(boolean cancelable) {
        showProgressDialog("Loading...", cancelable);
    }

    public void showCancelableProgress(String message, DialogInterface.OnCancelListener onCancelListener) {
        showProgressDialog(message, onCancelListener);
    }

    public void hideProgress() {
        dismissProgressDialog();
    }

    /**
     * The reference is kept after dismissing, which is why isProgressShowing checks isShowing and
     * not only null.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (skipInit) return;

        initApi();
    }

    protected void setupToolbar(Toolbar toolbar) {
        actionBarHelper = AppUtils.setupToolbar(this, toolbar);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Without a toolbar from setupToolbar, the title falls back to the activity's own title
        // handling.
        if (actionBarHelper != null) {
            actionBarHelper.setTitle(title);
        } else {
            super.setTitle(title);
        }
    }

    public void setToolbarTitle(CharSequence title) {
        if (actionBarHelper != null) {
            actionBarHelper.setSubtitle(title);
        }
    }

    public void initApi() {
        this.apiClient = ApiClient.getInstance(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // After unsubscribe, a CompositeSubscription stays unsubscribed, and any subscription
        // added to it later is unsubscribed at once.
        subscriptions.unsubscribe();

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (shareHelper != null) {
            shareHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    public boolean isProgressShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }
}
