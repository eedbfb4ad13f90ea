/*
 * Connects ContestsListFragment's view fields and click/touch handlers to the views of an inflated
 * layout, and detaches the fields again. bind looks up each view by id, casts it to the field's
 * declared type and stores it on the fragment. Most buttons also get a listener that calls the
 * matching fragment method. unbind runs after the views are gone and only clears the fields; the
 * listeners stay on the discarded views.
 */
package com.bratedex.ui.contests;

import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratedex.R;

/**
 * T is bounded by ContestsListFragment so that bind can write its package-private fields and call
 * its handler methods directly.
 */
public class ContestsListFragment$$ViewBinder<T extends ContestsListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids fails here rather
   * than leaving a null field. The quoted strings only name the field or method in that failure
   * message. source is the root view passed to ButterKnife.bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.noResults, "field 'noResults'");
    target.noResults = finder.castView(view, R.id.noResults, "field 'noResults'");
    view = finder.findRequiredView(source, R.id.parentLayout, "field 'parentLayout'");
    target.parentLayout = finder.castView(view, R.id.parentLayout, "field 'parentLayout'");
    view = finder.findRequiredView(source, R.id.user_answer, "field 'userAnswer'");
    target.userAnswer = finder.castView(view, R.id.user_answer, "field 'userAnswer'");
    view = finder.findRequiredView(source, R.id.admin_panel, "field 'adminPanel'");
    target.adminPanel = finder.castView(view, R.id.admin_panel, "field 'adminPanel'");
    // The submit view is used twice: once cast and stored as a field, then given the click
    // listener. The description names both uses so a lookup failure points to each of them.
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onSubmitAnswerClick'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    // DebouncingOnClickListener passes a click to doClick only if no other debounced click has
    // just fired, so a quick double tap cannot submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSubmitAnswerClick();
      }
    });
    view = finder.findRequiredView(source, R.id.my_entry, "field 'myEntry' and method 'onMyEntryClick'");
    target.myEntry = finder.castView(view, R.id.my_entry, "field 'myEntry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMyEntryClick();
      }
    });
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onCloseContestClick'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCloseContestClick();
      }
    });
    view = finder.findRequiredView(source, R.id.edit, "field 'edit' and method 'onEditClick'");
    target.edit = finder.castView(view, R.id.edit, "field 'edit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onEditClick();
      }
    });
    view = finder.findRequiredView(source, R.id.show_all, "field 'showAll' and method 'onShowAllClick'");
    target.showAll = finder.castView(view, R.id.show_all, "field 'showAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShowAllClick();
      }
    });
    view = finder.findRequiredView(source, R.id.share, "field 'share' and method 'onContestShareClick'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Unlike the other handlers, share receives the clicked view p0. The fragment uses it as
        // the anchor for its share menu.
        target.onContestShareClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.language, "field 'language' and method 'onLanguageClick'");
    target.language = finder.castView(view, R.id.language, "field 'language'");
    // The language field gets a plain touch listener rather than a debounced click. Whatever
    // onLanguageClick returns is returned from onTouch, so returning true consumes the event and
    // returning false lets the EditText handle it as usual.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View p0, MotionEvent p1) {
        return target.onLanguageClick(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.explanation, "field 'explanation'");
    target.explanation = finder.castView(view, R.id.explanation, "field 'explanation'");
    view = finder.findRequiredView(source, R.id.contest_title, "field 'contestTitle'");
    target.contestTitle = finder.castView(view, R.id.contest_title, "field 'contestTitle'");
    view = finder.findRequiredView(source, R.id.sentence_title, "field 'sentenceTitle'");
    target.sentenceTitle = finder.castView(view, R.id.sentence_title, "field 'sentenceTitle'");
    view = finder.findRequiredView(source, R.id.sentence_source, "field 'sentenceSource'");
    target.sentenceSource = finder.castView(view, R.id.sentence_source, "field 'sentenceSource'");
    view = finder.findRequiredView(source, R.id.sentence_url, "field 'sentenceUrl'");
    target.sentenceUrl = finder.castView(view, R.id.sentence_url, "field 'sentenceUrl'");
    view = finder.findRequiredView(source, R.id.entriesEndDate, "field 'entriesEndDate'");
    target.entriesEndDate = finder.castView(view, R.id.entriesEndDate, "field 'entriesEndDate'");
    view = finder.findRequiredView(source, R.id.votesEndDate, "field 'votesEndDate'");
    target.votesEndDate = finder.castView(view, R.id.votesEndDate, "field 'votesEndDate'");
    view = finder.findRequiredView(source, R.id.language_source, "field 'languageSource'");
    target.languageSource = finder.castView(view, R.id.language_source, "field 'languageSource'");
    view = finder.findRequiredView(source, R.id.languageTotal, "field 'languageTotal'");
    target.languageTotal = finder.castView(view, R.id.languageTotal, "field 'languageTotal'");
    // The create button has no field on the fragment, only a click handler. That is why unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.create, "method 'onCreateNewContestClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCreateNewContestClick();
      }
    });
  }

  /**
   * Nulls every bound field so the fragment keeps no references to the discarded view tree. It
   * mirrors the field assignments in bind.
   */
  @Override public void unbind(T target) {
    target.noResults = null;
    target.parentLayout = null;
    target.userAnswer = null;
    target.adminPanel = null;
    target.submit = null;
    target.myEntry = null;
    target.close = null;
    target.edit = null;
    target.showAll = null;
    target.share = null;
    target.language = null;
    target.explanation = null;
    target.contestTitle = null;
    target.sentenceTitle = null;
    target.sentenceSource = null;
    target.sentenceUrl = null;
    target.entriesEndDate = null;
    target.votesEndDate = null;
    target.languageSource = null;
    target.languageTotal = null;
  }
}
