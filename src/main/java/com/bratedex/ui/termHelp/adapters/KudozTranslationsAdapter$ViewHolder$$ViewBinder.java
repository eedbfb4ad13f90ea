/*
 * Links the fields of an answer-row holder to views inside the row view. bind finds each id under
 * the source, requires it to exist, casts it to the field's type and stores it. unbind sets all
 * fourteen fields back to null. The adapter's bindAnswer then reads these fields to fill the row
 * and to show or hide its optional parts.
 */
package com.bratedex.ui.termHelp.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratedex.R;

public class KudozTranslationsAdapter$ViewHolder$$ViewBinder<T extends KudozTranslationsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the field when an id is missing. castView fixes
   * the types the layout must use: bg a FrameLayout, select a Button, and hide and note
   * ImageButtons.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.description, "field 'description'");
    target.description = finder.castView(view, R.id.description, "field 'description'");
    view = finder.findRequiredView(source, R.id.author, "field 'author'");
    target.author = finder.castView(view, R.id.author, "field 'author'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.summary, "field 'summary'");
    target.summary = finder.castView(view, R.id.summary, "field 'summary'");
    view = finder.findRequiredView(source, R.id.points, "field 'points'");
    target.points = finder.castView(view, R.id.points, "field 'points'");
    view = finder.findRequiredView(source, R.id.bg, "field 'bg'");
    target.bg = finder.castView(view, R.id.bg, "field 'bg'");
    // The reference and example labels and texts are required here even though showReferences and
    // showExample may hide them, so the layout must always contain them.
    view = finder.findRequiredView(source, R.id.refsLabel, "field 'refsLabel'");
    target.refsLabel = finder.castView(view, R.id.refsLabel, "field 'refsLabel'");
    view = finder.findRequiredView(source, R.id.references, "field 'references'");
    target.references = finder.castView(view, R.id.references, "field 'references'");
    view = finder.findRequiredView(source, R.id.exampleSentenceLabel, "field 'exampleSentenceLabel'");
    target.exampleSentenceLabel = finder.castView(view, R.id.exampleSentenceLabel, "field 'exampleSentenceLabel'");
    view = finder.findRequiredView(source, R.id.exampleSentence, "field 'exampleSentence'");
    target.exampleSentence = finder.castView(view, R.id.exampleSentence, "field 'exampleSentence'");
    view = finder.findRequiredView(source, R.id.select, "field 'select'");
    target.select = finder.castView(view, R.id.select, "field 'select'");
    view = finder.findRequiredView(source, R.id.hide, "field 'hide'");
    target.hide = finder.castView(view, R.id.hide, "field 'hide'");
    view = finder.findRequiredView(source, R.id.note, "field 'note'");
    target.note = finder.castView(view, R.id.note, "field 'note'");
  }

  /**
   * Clears every field set in bind. bindAnswer would hit null fields on this holder until bind
   * runs again.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.description = null;
    target.author = null;
    target.time = null;
    target.summary = null;
    target.points = null;
    target.bg = null;
    target.refsLabel = null;
    target.references = null;
    target.exampleSentenceLabel = null;
    target.exampleSentence = null;
    target.select = null;
    target.hide = null;
    target.note = null;
  }
}
