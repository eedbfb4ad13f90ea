/*
 * Connects a SelectLangPairDialog to its layout by finding six required views by id and storing
 * them in the target's fields, failing with the given description if one is missing. The two
 * language fields forward touch events to the target's handlers, and their return value decides
 * whether the event is consumed. The apply and any buttons call their handlers through
 * ButterKnife's debouncing click listener, which ignores rapid repeat clicks. Unbind only clears
 * the fields; the listeners already set on the views are left in place.
 */
package com.bratedex.ui.termHelp.dialogs;

import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;

import com.bratedex.R;

public class SelectLangPairDialog$$ViewBinder<T extends SelectLangPairDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.langFromHint, "field 'langFromHint'");
    target.langFromHint = finder.castView(view, R.id.langFromHint, "field 'langFromHint'");
    view = finder.findRequiredView(source, R.id.langFrom, "field 'langFrom' and method 'onLangFromClick'");
    target.langFrom = finder.castView(view, R.id.langFrom, "field 'langFrom'");
    // Passes the raw MotionEvent through so the target can react only to the press and report
    // whether it consumed the event.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(
        View p0,
        MotionEvent p1) {
        return target.onLangFromClick(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.langToHint, "field 'langToHint'");
    target.langToHint = finder.castView(view, R.id.langToHint, "field 'langToHint'");
    view = finder.findRequiredView(source, R.id.langTo, "field 'langTo' and method 'onLangToClick'");
    target.langTo = finder.castView(view, R.id.langTo, "field 'langTo'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(
        View p0,
        MotionEvent p1) {
        return target.onLangToClick(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.apply, "field 'apply' and method 'onApplyClick'");
    target.apply = finder.castView(view, R.id.apply, "field 'apply'");
    // Debouncing keeps a double tap from running onApplyClick twice, which would dismiss and
    // report the pair twice.
    view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0) {
            target.onApplyClick();
          }
        });
    view = finder.findRequiredView(source, R.id.any, "field 'any' and method 'onAnyClick'");
    target.any = finder.castView(view, R.id.any, "field 'any'");
    view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0) {
            target.onAnyClick();
          }
        });
  }

  /**
   * Only the field references are cleared here.
   */
  @Override
  public void unbind(T target) {
    target.langFromHint = null;
    target.langFrom = null;
    target.langToHint = null;
    target.langTo = null;
    target.apply = null;
    target.any = null;
  }
}
