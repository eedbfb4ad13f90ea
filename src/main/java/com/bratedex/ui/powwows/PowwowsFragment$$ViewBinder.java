/*
 * Copies the tabs and pager views of PowwowsFragment's inflated layout into its fields when the
 * fragment calls ButterKnife.bind, and sets them to null on ButterKnife.unbind.
 */
package com.bratedex.ui.powwows;

import android.view.View;

import butterknife.ButterKnife;

import com.bratedex.R;

/**
 * Binds tabs and pager from the inflated layout; findRequiredView throws if either id is missing.
 */
public class PowwowsFragment$$ViewBinder<T extends PowwowsFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
        target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
        view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
        target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    }

    @Override
    public void unbind(T target) {
        // Dropping both references after onDestroyView keeps the fragment from holding the
        // destroyed view tree.
        target.tabs = null;
        target.pager = null;
    }
}
