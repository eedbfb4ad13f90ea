package com.bratedex.ui.settings;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.support.v7.app.g;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Preference activity that forwards action bar, menu, content view and lifecycle calls to a
 * delegate.
 */
public abstract class AppCompatPreferenceActivity extends PreferenceActivity {
    private g delegate;

    /**
     * Here the delegate calls come before super.onCreate. The other lifecycle forwards run after
     * their super call.
     */
    protected void onCreate(Bundle savedInstanceState) {
        getDelegate().i();
        getDelegate().a(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getDelegate().b(savedInstanceState);
    }

    public android.support.v7.app.a_2 getSupportActionBar() {
        return getDelegate().a();
    }

    public MenuInflater getMenuInflater() {
        return getDelegate().b();
    }

    public void setContentView(final int layoutResID) {
        getDelegate().b(layoutResID);
    }

    public void setContentView(final View view) {
        getDelegate().a(view);
    }

    public void setContentView(final View view, final ViewGroup.LayoutParams params) {
        getDelegate().a(view, params);
    }

    public void addContentView(final View view, final ViewGroup.LayoutParams params) {
        getDelegate().b(view, params);
    }

    protected void onPostResume() {
        super.onPostResume();
        getDelegate().e();
    }

    protected void onTitleChanged(final CharSequence title, final int color) {
        super.onTitleChanged(title, color);
        getDelegate().a(title);
    }

    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getDelegate().a(newConfig);
    }

    protected void onStop() {
        super.onStop();
        getDelegate().d();
    }

    protected void onDestroy() {
        super.onDestroy();
        getDelegate().g();
    }

    public void invalidateOptionsMenu() {
        getDelegate().f();
    }

    /**
     * Created on first use and kept for the life of the activity, so any forwarded call may be the
     * one that creates it.
     */
    private g getDelegate() {
        if (delegate == null) {
            delegate = g.a(this, null);
        }

        return delegate;
    }
}
