/*
 * Connects the country selector holder to its row: bind finds the required country view, stores it
 * in the holder's country field and sends every touch on it to onCountryClick; unbind clears that
 * field.
 */
package com.bratedex.ui.powwows.adapters;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import butterknife.ButterKnife;

import com.bratedex.R;

public class PowwowsListAdapter$PowwowsViewHolderCountrySelector$$ViewBinder<T extends PowwowsListAdapter.PowwowsViewHolderCountrySelector> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.country, "field 'country' and method 'onCountryClick'");
    target.country = finder.castView(view, R.id.country, "field 'country'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent event) {
        // The boolean from onCountryClick decides whether the touch is consumed or passed on to
        // the text field.
        return target.onCountryClick(view, event);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.country = null;
  }
}
