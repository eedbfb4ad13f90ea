package com.bratedex.ui.base;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.bratedex.api.ApiClient;
import com.bratedex.util.AppUtils;
import com.bratedex.util.share.ShareHelper;

public class BaseActivity extends BaseActivity3 {
    public ProgressDialog progressDialog;
    public ShareHelper shareHandler;
    public ApiClient apiClient;
    /**
     * Created eagerly so onDestroy can use it without a null check.
     */
    public rx.g.b subscriptions = new rx.g.b();
    protected android.support.v7.app.a_2 actionBarHelper;
    public boolean skipInit = false;

    public void showProgressDialog(String message) {
        // Each overload replaces the stored reference. dismissProgressDialog and onDestroy only
        // reach the latest dialog.
        progressDialog = ProgressDialog.show(this, "", message, true, true);
    }

    public void showProgressDialog(String message, boolean cancelable) {
        progressDialog = ProgressDialog.show(this, "", message, true, cancelable);
    }

    public void showProgressDialog(String message, DialogInterface.OnCancelListener onCancelListener) {
        progressDialog = ProgressDialog.show(this, "", message, true, true, onCancelListener);
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If skipInit is already true when onCreate runs, apiClient stays null.
        if (skipInit) return;

        initApi();
    }

    protected void setupToolbar(Toolbar toolbar) {
        actionBarHelper = AppUtils.setupToolbar(this, toolbar);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Once setupToolbar has run, the title goes through the toolbar helper. Before that, the
        // platform title is used.
        if (actionBarHelper != null) {
            actionBarHelper.a(title);
        } else {
            super.setTitle(title);
        }
    }

    public void setToolbarTitle(CharSequence title) {
        // Without setupToolbar, this does nothing.
        if (actionBarHelper != null) {
            actionBarHelper.b(title);
        }
    }

    public void initApi() {
        this.apiClient = ApiClient.getInstance(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        subscriptions.x_();

        // Dismissing here keeps the dialog window from outliving the activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are forwarded only when a share helper has been set.
        if (shareHandler != null) {
            shareHandler.onActivityResult(requestCode, resultCode, data);
        }
    }

    public boolean isProgressShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }
}
