/*
 * Extends the PaginatedFragment binder. bind first lets the superclass bind its own fields, then
 * fills swipeRefresh from swipe_refresh and recyclerView from list. unbind runs the superclass
 * step first, then nulls both fields. A missing view for either id makes the bind fail.
 */
package com.bratedex.ui.help;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.bratedex.R;
import com.bratedex.ui.base.PaginatedFragment$$ViewBinder;

public class HelpPageFragmentFAQ$$ViewBinder<T extends HelpPageFragmentFAQ> extends PaginatedFragment$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        target.swipeRefresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'"), R.id.swipe_refresh, "field 'swipeRefresh'");
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.list, "field 'recyclerView'"), R.id.list, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.swipeRefresh = null;
        target.recyclerView = null;
    }
}
