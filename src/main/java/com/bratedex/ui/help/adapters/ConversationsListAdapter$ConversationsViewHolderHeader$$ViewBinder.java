/*
 * Assigns the conversation header holder's title and description from the views with those ids in
 * the source, and both are required. unbind sets both fields back to null and touches no other
 * field.
 */
package com.bratedex.ui.help.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratedex.R;

public class ConversationsListAdapter$ConversationsViewHolderHeader$$ViewBinder<T extends ConversationsListAdapter.ConversationsViewHolderHeader> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.description = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.description, "field 'description'"), R.id.description, "field 'description'");
    }

    @Override
    public void unbind(T target) {
        target.title = null;
        target.description = null;
    }
}
