/*
 * Generated ButterKnife binder that connects the quote detail screen's layout views to its fields
 * and routes the screen's click and keyboard-action events to its handler methods. The bind method
 * runs once against the inflated layout. For each required id it looks up the view, casts it into
 * the matching field, and attaches a listener where a handler is declared. The unbind method later
 * clears those field references.
 */
package com.bratedex.ui.quotes;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratedex.R;

public class QuoteDetailActivity$$ViewBinder<T extends QuoteDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A single local view is reused for every lookup. Each field is assigned immediately after its
   * own lookup, so the cast always applies to the view that was just found. Each quoted
   * description string is the text the finder reports if the view cannot be found or cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field \'toolbar\'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field \'toolbar\'");
    view = finder.findRequiredView(source, R.id.limitations, "field \'limitations\'");
    target.limitations = finder.castView(view, R.id.limitations, "field \'limitations\'");
    view = finder.findRequiredView(source, R.id.message, "field \'message\'");
    target.message = finder.castView(view, R.id.message, "field \'message\'");
    view = finder.findRequiredView(source, R.id.rate, "field \'rate\'");
    target.rate = finder.castView(view, R.id.rate, "field \'rate\'");
    view = finder.findRequiredView(source, R.id.completionDate, "field \'completionDate\'");
    target.completionDate = finder.castView(view, R.id.completionDate, "field \'completionDate\'");
    // This id serves both as a field and as a click target, so one lookup feeds the field
    // assignment and the listener below.
    view = finder.findRequiredView(source, R.id.add, "field \'addNote\' and method \'onAddNoteClick\'");
    target.addNote = finder.castView(view, R.id.add, "field \'addNote\'");
    // DebouncingOnClickListener ignores clicks that arrive in rapid succession, which keeps a
    // double tap from starting two add-note flows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddNoteClick();
      }
    });
    view = finder.findRequiredView(source, R.id.delete, "field \'deleteQuote\' and method \'onDeleteClick\'");
    target.deleteQuote = finder.castView(view, R.id.delete, "field \'deleteQuote\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    view = finder.findRequiredView(source, R.id.newNote, "field \'newNote\' and method \'onActionSend\'");
    target.newNote = finder.castView(view, R.id.newNote, "field \'newNote\'");
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onActionSend(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.notes, "field \'notes\'");
    target.notes = finder.castView(view, R.id.notes, "field \'notes\'");
    view = finder.findRequiredView(source, R.id.jobButtons, "field \'jobButtons\'");
    target.jobButtons = finder.castView(view, R.id.jobButtons, "field \'jobButtons\'");
    view = finder.findRequiredView(source, R.id.sample_block, "field \'sample_block\'");
    target.sample_block = finder.castView(view, R.id.sample_block, "field \'sample_block\'");
    view = finder.findRequiredView(source, R.id.sample, "field \'sample\'");
    target.sample = finder.castView(view, R.id.sample, "field \'sample\'");
    // The job button has no field, only a click handler, which is why unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.job, "method \'onJobClick\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJobClick();
      }
    });
  }

  /**
   * Only the field references are set to null here; the listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.limitations = null;
    target.message = null;
    target.rate = null;
    target.completionDate = null;
    target.addNote = null;
    target.deleteQuote = null;
    target.newNote = null;
    target.notes = null;
    target.jobButtons = null;
    target.sample_block = null;
    target.sample = null;
  }
}
