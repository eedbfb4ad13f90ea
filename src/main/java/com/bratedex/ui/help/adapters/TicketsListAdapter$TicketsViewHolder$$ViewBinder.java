/*
 * Binds a ticket row holder's four text views (title, description, author and date) by id from the
 * row view. Each one is required, so a row layout that lacks one fails the bind. unbind resets all
 * four to null, and there is no superclass binder.
 */
package com.bratedex.ui.help.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratedex.R;

public class TicketsListAdapter$TicketsViewHolder$$ViewBinder<T extends TicketsListAdapter.TicketsViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.description = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.description, "field 'description'"), R.id.description, "field 'description'");
        target.author = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.author, "field 'author'"), R.id.author, "field 'author'");
        target.date = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.date, "field 'date'"), R.id.date, "field 'date'");
    }

    @Override
    public void unbind(T target) {
        target.title = null;
        target.description = null;
        target.author = null;
        target.date = null;
    }
}
