/*
 * Generated binding that attaches the service, genre and platform spinners of the filter screen
 * after the base filter binder has run, and clears them on unbind.
 */
package com.bratedex.ui.pools.gameLocalizers;

import android.view.View;

import butterknife.ButterKnife;

import com.bratedex.R;
import com.bratedex.ui.common.ReselectableSpinner;
import com.bratedex.ui.pools.PoolsListFilterActivity$$ViewBinder;

public class GameLocalizerListFilterActivity$$ViewBinder<T extends GameLocalizerListFilterActivity> extends PoolsListFilterActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView throws if the layout lacks this id, and castView fails if the view is
        // not a ReselectableSpinner.
        view = finder.findRequiredView(source, R.id.service, "field 'service'");
        target.service = (ReselectableSpinner) finder.castView(view, R.id.service, "field 'service'");
        view = finder.findRequiredView(source, R.id.genre, "field 'genre'");
        target.genre = (ReselectableSpinner) finder.castView(view, R.id.genre, "field 'genre'");
        view = finder.findRequiredView(source, R.id.platform, "field 'platform'");
        target.platform = (ReselectableSpinner) finder.castView(view, R.id.platform, "field 'platform'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Nulling the spinners drops the activity's references to its views.
        target.service = null;
        target.genre = null;
        target.platform = null;
    }
}
