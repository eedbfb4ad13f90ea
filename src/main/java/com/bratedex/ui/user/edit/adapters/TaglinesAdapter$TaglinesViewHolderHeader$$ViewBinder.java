/*
 * Binds the header input row. After the parent wires tagline and language, it stores the save
 * button and attaches a debounced click that calls onSaveClick. It then stores the hint and
 * limitation views, which get no listener. unbind lets the parent clear its fields and then nulls
 * the three header fields.
 */
package com.bratedex.ui.user.edit.adapters;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratedex.R;

public class TaglinesAdapter$TaglinesViewHolderHeader$$ViewBinder<T extends TaglinesAdapter.TaglinesViewHolderHeader> extends TaglinesAdapter$BasicTaglinesViewHolder$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.save, "field 'save' and method 'onSaveClick'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    // These two views are looked up, cast and stored only; nothing reacts to them here.
    target.tagline_hint = finder.castView(finder.findRequiredView(source, R.id.tagline_hint, "field 'tagline_hint'"), R.id.tagline_hint, "field 'tagline_hint'");
    target.limitation = finder.castView(finder.findRequiredView(source, R.id.limitation, "field 'limitation'"), R.id.limitation, "field 'limitation'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.save = null;
    target.tagline_hint = null;
    target.limitation = null;
  }
}
