/*
 * Connects NewContestActivity to its layout using the ButterKnife finder. bind looks up each view
 * by id, stores it in the matching field of the activity, and attaches listeners that forward
 * touch and click events to the activity's handler methods. unbind clears those fields again. bind
 * must run before the activity reads any of these fields, which is why the activity calls
 * ButterKnife.bind straight after setContentView.
 */
package com.bratedex.ui.contests;

import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratedex.R;

public class NewContestActivity$$ViewBinder<T extends NewContestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails with the quoted description when the layout has no view with this
    // id, so every field set below is non-null after bind returns.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.language, "field 'language' and method 'onLanguageClick'");
    target.language = finder.castView(view, R.id.language, "field 'language'");
    // The handler's boolean is passed straight back to the view. When it returns false, the
    // EditText's own touch handling still runs; when it returns true, the event is consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onLanguageClick(event);
      }
    });
    view = finder.findRequiredView(source, R.id.dateEnd, "field 'dateEnd' and method 'onDateEndClick'");
    target.dateEnd = finder.castView(view, R.id.dateEnd, "field 'dateEnd'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onDateEndClick(event);
      }
    });
    // The layout id submissionDateEnd feeds the field entriesDateEnd, so the id and the field name
    // differ.
    view = finder.findRequiredView(source, R.id.submissionDateEnd, "field 'entriesDateEnd' and method 'onSubmissionDateEndClick'");
    target.entriesDateEnd = finder.castView(view, R.id.submissionDateEnd, "field 'entriesDateEnd'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onSubmissionDateEndClick(event);
      }
    });
    view = finder.findRequiredView(source, R.id.votesDateEnd, "field 'votesDateEnd' and method 'onVotesDateEndClick'");
    target.votesDateEnd = finder.castView(view, R.id.votesDateEnd, "field 'votesDateEnd'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onVotesDateEndClick(event);
      }
    });
    view = finder.findRequiredView(source, R.id.explanation, "field 'explanation'");
    target.explanation = finder.castView(view, R.id.explanation, "field 'explanation'");
    view = finder.findRequiredView(source, R.id.explanation_source, "field 'explanationSource'");
    target.explanationSource = finder.castView(view, R.id.explanation_source, "field 'explanationSource'");
    view = finder.findRequiredView(source, R.id.explanation_url, "field 'explanationUrl'");
    target.explanationUrl = finder.castView(view, R.id.explanation_url, "field 'explanationUrl'");
    view = finder.findRequiredView(source, R.id.create, "field 'create' and method 'onSubmitClick'");
    target.create = finder.castView(view, R.id.create, "field 'create'");
    // The debouncing listener drops a click that arrives too soon after another. A quick double
    // tap therefore runs onSubmitClick once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClick();
      }
    });
  }

  /**
   * Only the view references are nulled, so the activity no longer holds views after unbind. The
   * listeners set in bind stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.title = null;
    target.language = null;
    target.dateEnd = null;
    target.entriesDateEnd = null;
    target.votesDateEnd = null;
    target.explanation = null;
    target.explanationSource = null;
    target.explanationUrl = null;
    target.create = null;
  }
}
