/*
 * Binds ContestAnswersActivity's four view fields through ButterKnife. bind looks up each id with
 * findRequiredView, which throws and names the quoted field when the view is absent, then casts
 * the view into the matching field. unbind sets the same four fields back to null, so the activity
 * keeps no view references after unbinding.
 */
package com.bratedex.ui.contests;

import android.view.View;

import butterknife.ButterKnife;

import com.bratedex.R;

public class ContestAnswersActivity$$ViewBinder<T extends ContestAnswersActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		view = finder.findRequiredView(source, R.id.refresh_layout, "field 'swipeRefreshLayout'");
		target.swipeRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'swipeRefreshLayout'");
		view = finder.findRequiredView(source, R.id.list, "field 'recyclerView'");
		target.recyclerView = finder.castView(view, R.id.list, "field 'recyclerView'");
		view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
		target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
		view = finder.findRequiredView(source, R.id.title, "field 'title'");
		target.title = finder.castView(view, R.id.title, "field 'title'");
	}

	@Override
	public void unbind(T target) {
		target.swipeRefreshLayout = null;
		target.recyclerView = null;
		target.toolbar = null;
		target.title = null;
	}
}
