/*
 * Binds TicketFragment's header text views. After the PaginatedFragment binder has handled its own
 * fields, bind looks up the title, description, author and date ids in the source and assigns
 * them, and each of the four is required. unbind calls the superclass first, then nulls the four
 * fields, so the fragment keeps no header views after unbind.
 */
package com.bratedex.ui.help;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratedex.R;
import com.bratedex.ui.base.PaginatedFragment$$ViewBinder;

public class TicketFragment$$ViewBinder<T extends TicketFragment> extends PaginatedFragment$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.description = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.description, "field 'description'"), R.id.description, "field 'description'");
        target.author = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.author, "field 'author'"), R.id.author, "field 'author'");
        target.date = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.date, "field 'date'"), R.id.date, "field 'date'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.title = null;
        target.description = null;
        target.author = null;
        target.date = null;
    }
}
