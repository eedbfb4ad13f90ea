/*
 * Generated binding that attaches the platforms, genres and services text views of a localizer row
 * after the base holder binder has bound its own views, and clears them again on unbind.
 */
package com.bratedex.ui.pools.gameLocalizers;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratedex.R;
import com.bratedex.ui.pools.PoolsViewHolder$$ViewBinder;

public class GameLocalizerListAdapter$GameLocalizerViewHolder$$ViewBinder<T extends GameLocalizerListAdapter.GameLocalizerViewHolder> extends PoolsViewHolder$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The base holder's views are bound first; findRequiredView throws if an id is missing
        // from the row layout.
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.platforms, "field 'platforms'");
        target.platforms = (TextView) finder.castView(view, R.id.platforms, "field 'platforms'");
        view = finder.findRequiredView(source, R.id.genres, "field 'genres'");
        target.genres = (TextView) finder.castView(view, R.id.genres, "field 'genres'");
        view = finder.findRequiredView(source, R.id.services, "field 'services'");
        target.services = (TextView) finder.castView(view, R.id.services, "field 'services'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references lets the row views be released once the holder is unbound.
        super.unbind(target);
        target.platforms = null;
        target.genres = null;
        target.services = null;
    }
}
