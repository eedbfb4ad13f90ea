/*
 * Binds the comment row holder's six views and nulls them on unbind. Each lookup is required, so
 * every id must exist in the row layout. The five text fields are cast to TextView, while divReply
 * stays a plain View because the adapter only toggles its visibility.
 */
package com.bratedex.ui.blueboard.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratedex.R;

public class BlueBoardDetailAdapter$ViewHolderItem$$ViewBinder<T extends BlueBoardDetailAdapter.ViewHolderItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lwa, "field 'lwa'");
    target.lwa = finder.castView(view, R.id.lwa, "field 'lwa'");
    view = finder.findRequiredView(source, R.id.author, "field 'author'");
    target.author = finder.castView(view, R.id.author, "field 'author'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.comment, "field 'comment'");
    target.comment = finder.castView(view, R.id.comment, "field 'comment'");
    view = finder.findRequiredView(source, R.id.commentReply, "field 'commentReply'");
    target.commentReply = finder.castView(view, R.id.commentReply, "field 'commentReply'");
    view = finder.findRequiredView(source, R.id.divReply, "field 'divReply'");
    target.divReply = view;
  }

  /**
   * Must mirror bind field for field.
   */
  @Override public void unbind(T target) {
    target.lwa = null;
    target.author = null;
    target.date = null;
    target.comment = null;
    target.commentReply = null;
    target.divReply = null;
  }
}
