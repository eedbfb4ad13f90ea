/*
 * Fills PowwowsFragmentPage's swipeRefresh, recyclerView and noResults fields from its layout when
 * the page calls ButterKnife.bind, and clears them on ButterKnife.unbind.
 */
package com.bratedex.ui.powwows;

import android.view.View;

import butterknife.ButterKnife;

import com.bratedex.R;

/**
 * Binds the page's refresh layout, list and empty-state text; findRequiredView throws if the
 * layout lacks any of them.
 */
public class PowwowsFragmentPage$$ViewBinder<T extends PowwowsFragmentPage> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The quoted field name only labels the exception thrown when the id is missing or the
        // view has the wrong type.
        view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
        target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
        view = finder.findRequiredView(source, R.id.list, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.list, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.noResults, "field 'noResults'");
        target.noResults = finder.castView(view, R.id.noResults, "field 'noResults'");
    }

    @Override
    public void unbind(T target) {
        // showRefreshing tests swipeRefresh for null, so clearing it here stops late network
        // callbacks from touching the destroyed view.
        target.swipeRefresh = null;
        target.recyclerView = null;
        target.noResults = null;
    }
}
