/*
 * Connects NewTranslationActivity's toolbar, term label, answer fields, confidence spinner and its
 * error label, limitation view and reply button to the inflated layout, and routes reply clicks to
 * onReplyClick. bind looks up each view by id as required and casts it into the target's field,
 * failing with the quoted description if an id is absent. unbind clears every field so the
 * activity stops holding the views.
 */
package com.bratedex.ui.termHelp;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratedex.R;
import com.bratedex.util.components.LimitationView;

public class NewTranslationActivity$$ViewBinder<T extends NewTranslationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.term, "field 'term'");
    target.term = finder.castView(view, R.id.term, "field 'term'");
    view = finder.findRequiredView(source, R.id.targetTermHint, "field 'targetTermHint'");
    target.targetTermHint = finder.castView(view, R.id.targetTermHint, "field 'targetTermHint'");
    view = finder.findRequiredView(source, R.id.targetTerm, "field 'targetTerm'");
    target.targetTerm = finder.castView(view, R.id.targetTerm, "field 'targetTerm'");
    view = finder.findRequiredView(source, R.id.explanation, "field 'explanation'");
    target.explanation = finder.castView(view, R.id.explanation, "field 'explanation'");
    view = finder.findRequiredView(source, R.id.exampleSentence, "field 'exampleSentence'");
    target.exampleSentence = finder.castView(view, R.id.exampleSentence, "field 'exampleSentence'");
    view = finder.findRequiredView(source, R.id.references, "field 'references'");
    target.references = finder.castView(view, R.id.references, "field 'references'");
    view = finder.findRequiredView(source, R.id.confidenceError, "field 'confidenceError'");
    target.confidenceError = finder.castView(view, R.id.confidenceError, "field 'confidenceError'");
    view = finder.findRequiredView(source, R.id.confidence, "field 'confidence'");
    target.confidence = finder.castView(view, R.id.confidence, "field 'confidence'");
    view = finder.findRequiredView(source, R.id.limitations, "field 'limitations'");
    target.limitations = finder.castView(view, R.id.limitations, "field 'limitations'");
    // The description names both the field and the click method, since this one lookup serves
    // both.
    view = finder.findRequiredView(source, R.id.reply, "field 'reply' and method 'onReplyClick'");
    target.reply = finder.castView(view, R.id.reply, "field 'reply'");
    // DebouncingOnClickListener ignores clicks that arrive before the current one has been
    // handled, so a rapid double tap does not run onReplyClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onReplyClick();
      }
    });
  }

  /**
   * The click listener set on reply is left in place; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.term = null;
    target.targetTermHint = null;
    target.targetTerm = null;
    target.explanation = null;
    target.exampleSentence = null;
    target.references = null;
    target.confidenceError = null;
    target.confidence = null;
    target.limitations = null;
    target.reply = null;
  }
}
