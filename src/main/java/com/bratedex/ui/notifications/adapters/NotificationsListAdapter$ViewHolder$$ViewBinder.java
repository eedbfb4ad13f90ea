/*
 * Binds the four row views of a notification list holder by id, and clears them on unbind. Each
 * lookup goes through findRequiredView and castView, so a missing view or one of the wrong type
 * fails here with a message naming the field.
 */
package com.bratedex.ui.notifications.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratedex.R;

public class NotificationsListAdapter$ViewHolder$$ViewBinder<T extends NotificationsListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.message = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.message, "field 'message'"), R.id.message, "field 'message'");
        target.date = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.date, "field 'date'"), R.id.date, "field 'date'");
        target.save = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.save, "field 'save'"), R.id.save, "field 'save'");

    }

    /**
     * Only the field references are cleared; the holder itself stays usable until bind is called
     * again with a new row view.
     */
    @Override
    public void unbind(T target) {
        target.title = null;
        target.message = null;
        target.date = null;
        target.save = null;
    }
}
