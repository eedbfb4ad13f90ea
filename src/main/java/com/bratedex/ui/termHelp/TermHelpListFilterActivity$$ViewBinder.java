/*
 * Wires the filter screen's views into the activity's fields and routes their events to its
 * handlers. bind looks up each required view by id and casts it into the matching field. It also
 * attaches three listeners: the keyboard action and touches on the term field, and debounced
 * clicks on the apply button. unbind clears the view fields afterwards but leaves the listeners on
 * the views.
 */
package com.bratedex.ui.termHelp;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratedex.R;

public class TermHelpListFilterActivity$$ViewBinder<T extends TermHelpListFilterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The term view is looked up once and serves the field and both handlers, so the description
    // used in a lookup failure names all three.
    view = finder.findRequiredView(source, R.id.term, "field 'term', method 'onActionSearch', and method 'onTermClick'");
    target.term = finder.castView(view, R.id.term, "field 'term'");
    ((TextView) view).setOnEditorActionListener(
      new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
          // The handler's boolean tells the keyboard whether the action was consumed; only the
          // search action is.
          return target.onActionSearch(actionId);
        }
      });
    view.setOnTouchListener(
      new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          // Returning true for a touch on the clear icon consumes it, so the text field does not
          // also take focus or move its cursor.
          return target.onTermClick(v, event);
        }
      });
    view = finder.findRequiredView(source, R.id.category, "field 'category'");
    target.category = finder.castView(view, R.id.category, "field 'category'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
    view = finder.findRequiredView(source, R.id.author, "field 'author'");
    target.author = finder.castView(view, R.id.author, "field 'author'");
    view = finder.findRequiredView(source, R.id.specFields, "field 'specFields'");
    target.specFields = finder.castView(view, R.id.specFields, "field 'specFields'");
    view = finder.findRequiredView(source, R.id.langPairs, "field 'langSpinner'");
    target.langSpinner = finder.castView(view, R.id.langPairs, "field 'langSpinner'");
    // The apply button is not kept in a field, only its click handler, which is why unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.apply, "method 'onApplyClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onApplyClick();
        }
      });
  }

  /**
   * Only the field references are cleared; the listeners set in bind still hold the target through
   * their closures.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.term = null;
    target.category = null;
    target.status = null;
    target.author = null;
    target.specFields = null;
    target.langSpinner = null;
  }
}
