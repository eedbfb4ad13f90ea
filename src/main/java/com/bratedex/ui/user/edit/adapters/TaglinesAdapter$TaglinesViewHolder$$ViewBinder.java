/*
 * Binds a regular tagline row. It reuses the parent binding for the tagline and language views,
 * then attaches a debounced click listener on the remove view that calls onRemoveClick. No field
 * is stored for the remove view, so unbind only defers to the parent.
 */
package com.bratedex.ui.user.edit.adapters;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratedex.R;

public class TaglinesAdapter$TaglinesViewHolder$$ViewBinder<T extends TaglinesAdapter.TaglinesViewHolder> extends TaglinesAdapter$BasicTaglinesViewHolder$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so the shared tagline and language fields and handlers are in place before the
    // row-specific view is wired.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.remove, "method 'onRemoveClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nothing of its own to clear, since the remove view is never kept in a field.
    super.unbind(target);
  }
}
