/*
 * Fills a conversation row holder's title, date and author fields from the row view by id, and the
 * bind fails when any of the three is missing. unbind nulls them. There is no superclass binder,
 * so only these three fields are handled.
 */
package com.bratedex.ui.help.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratedex.R;

public class ConversationsListAdapter$ConversationsViewHolder$$ViewBinder<T extends ConversationsListAdapter.ConversationsViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.date = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.date, "field 'date'"), R.id.date, "field 'date'");
        target.author = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.author, "field 'author'"), R.id.author, "field 'author'");
    }

    @Override
    public void unbind(T target) {
        target.title = null;
        target.date = null;
        target.author = null;
    }
}
