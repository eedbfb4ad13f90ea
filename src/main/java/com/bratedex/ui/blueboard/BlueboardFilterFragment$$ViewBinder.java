/*
 * Binds the filter fragment's country and term fields and wires its three handlers. A touch on
 * either field goes to onCountryClick or onTermClick, and their return value decides whether the
 * touch is consumed. The apply button is not stored. Its clicks pass through a
 * DebouncingOnClickListener, which drops a click that comes right after another, and then call
 * onApplyClick. Unbind clears the two fields but leaves the listeners in place.
 */
package com.bratedex.ui.blueboard;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratedex.R;

public class BlueboardFilterFragment$$ViewBinder<T extends BlueboardFilterFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.country, "field 'country' and method 'onCountryClick'");
    target.country = finder.castView(view, R.id.country, "field 'country'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(
        View v,
        MotionEvent event) {
        return target.onCountryClick(v, event);
      }
    });
    view = finder.findRequiredView(source, R.id.term, "field 'term' and method 'onTermClick'");
    target.term = finder.castView(view, R.id.term, "field 'term'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(
        View v,
        MotionEvent event) {
        return target.onTermClick(v, event);
      }
    });
    view = finder.findRequiredView(source, R.id.apply, "method 'onApplyClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onApplyClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.country = null;
    target.term = null;
  }
}
