/*
 * Connects a LanguageVerification screen to its layout. bind looks up each view by resource id
 * inside source, casts it to the type of the field being assigned and stores it on target. It also
 * attaches click listeners that forward taps to the target's handler methods, and unbind clears
 * the same view fields. Every lookup is required, so bind must run after the layout holding all
 * these ids has been inflated. LanguageVerification calls it through ButterKnife.bind(this) right
 * after setContentView.
 */
package com.bratedex.ui.verification;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratedex.R;

public class LanguageVerification$$ViewBinder<T extends LanguageVerification> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides where views are searched, and source is the object searched, here the activity
   * itself. findRequiredView fails with the quoted description when an id is absent, and castView
   * fails when a view's class does not match its field, so binding stops at the first layout
   * mismatch.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // castView infers its return type from the assigned field: the sentence and time ids become
    // TextViews, the button rows LinearLayouts and the sentence containers RelativeLayouts.
    target.sentence1 = finder.castView(finder.findRequiredView(source, R.id.sentence1, "field 'sentence1'"), R.id.sentence1, "field 'sentence1'");
    target.sentence2 = finder.castView(finder.findRequiredView(source, R.id.sentence2, "field 'sentence2'"), R.id.sentence2, "field 'sentence2'");
    target.sentence3 = finder.castView(finder.findRequiredView(source, R.id.sentence3, "field 'sentence3'"), R.id.sentence3, "field 'sentence3'");
    target.sentence4 = finder.castView(finder.findRequiredView(source, R.id.sentence4, "field 'sentence4'"), R.id.sentence4, "field 'sentence4'");
    target.sentence5 = finder.castView(finder.findRequiredView(source, R.id.sentence5, "field 'sentence5'"), R.id.sentence5, "field 'sentence5'");
    target.sentence1ButtonLayout = finder.castView(finder.findRequiredView(source, R.id.sentence1ButtonLayout, "field 'sentence1ButtonLayout'"), R.id.sentence1ButtonLayout, "field 'sentence1ButtonLayout'");
    target.sentence2ButtonLayout = finder.castView(finder.findRequiredView(source, R.id.sentence2ButtonLayout, "field 'sentence2ButtonLayout'"), R.id.sentence2ButtonLayout, "field 'sentence2ButtonLayout'");
    target.sentence3ButtonLayout = finder.castView(finder.findRequiredView(source, R.id.sentence3ButtonLayout, "field 'sentence3ButtonLayout'"), R.id.sentence3ButtonLayout, "field 'sentence3ButtonLayout'");
    target.sentence4ButtonLayout = finder.castView(finder.findRequiredView(source, R.id.sentence4ButtonLayout, "field 'sentence4ButtonLayout'"), R.id.sentence4ButtonLayout, "field 'sentence4ButtonLayout'");
    target.sentence5ButtonLayout = finder.castView(finder.findRequiredView(source, R.id.sentence5ButtonLayout, "field 'sentence5ButtonLayout'"), R.id.sentence5ButtonLayout, "field 'sentence5ButtonLayout'");
    target.sentence1Time = finder.castView(finder.findRequiredView(source, R.id.sentence1Time, "field 'sentence1Time'"), R.id.sentence1Time, "field 'sentence1Time'");
    target.sentence2Time = finder.castView(finder.findRequiredView(source, R.id.sentence2Time, "field 'sentence2Time'"), R.id.sentence2Time, "field 'sentence2Time'");
    target.sentence3Time = finder.castView(finder.findRequiredView(source, R.id.sentence3Time, "field 'sentence3Time'"), R.id.sentence3Time, "field 'sentence3Time'");
    target.sentence4Time = finder.castView(finder.findRequiredView(source, R.id.sentence4Time, "field 'sentence4Time'"), R.id.sentence4Time, "field 'sentence4Time'");
    target.sentence5Time = finder.castView(finder.findRequiredView(source, R.id.sentence5Time, "field 'sentence5Time'"), R.id.sentence5Time, "field 'sentence5Time'");
    target.sentence1Layout = finder.castView(finder.findRequiredView(source, R.id.sentence1Layout, "field 'sentence1Layout'"), R.id.sentence1Layout, "field 'sentence1Layout'");
    target.sentence2Layout = finder.castView(finder.findRequiredView(source, R.id.sentence2Layout, "field 'sentence2Layout'"), R.id.sentence2Layout, "field 'sentence2Layout'");
    target.sentence3Layout = finder.castView(finder.findRequiredView(source, R.id.sentence3Layout, "field 'sentence3Layout'"), R.id.sentence3Layout, "field 'sentence3Layout'");
    target.sentence4Layout = finder.castView(finder.findRequiredView(source, R.id.sentence4Layout, "field 'sentence4Layout'"), R.id.sentence4Layout, "field 'sentence4Layout'");
    target.sentence5Layout = finder.castView(finder.findRequiredView(source, R.id.sentence5Layout, "field 'sentence5Layout'"), R.id.sentence5Layout, "field 'sentence5Layout'");
    // One variable is reused for each clickable lookup, so the same found instance receives both
    // the field assignment and the listener.
    View view;
    // The description names both the field and the handler, so a missing id reports which binding
    // needed it.
    view = finder.findRequiredView(source, R.id.sentence1Button, "field 'sentence1Button' and method 'onSentence1Click'");
    target.sentence1Button = finder.castView(view, R.id.sentence1Button, "field 'sentence1Button'");
    // DebouncingOnClickListener filters rapid repeated clicks and calls doClick for the ones it
    // accepts. The clicked view p0 is dropped because onSentence1Click takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onSentence1Click();
      }
    });
    // Same pattern as sentence 1: the view is found once, stored in the field and wired to its own
    // handler, here onSentence2Click.
    view = finder.findRequiredView(source, R.id.sentence2Button, "field 'sentence2Button' and method 'onSentence2Click'");
    target.sentence2Button = finder.castView(view, R.id.sentence2Button, "field 'sentence2Button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onSentence2Click();
      }
    });
    view = finder.findRequiredView(source, R.id.sentence3Button, "field 'sentence3Button' and method 'onSentence3Click'");
    target.sentence3Button = finder.castView(view, R.id.sentence3Button, "field 'sentence3Button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onSentence3Click();
      }
    });
    view = finder.findRequiredView(source, R.id.sentence4Button, "field 'sentence4Button' and method 'onSentence4Click'");
    target.sentence4Button = finder.castView(view, R.id.sentence4Button, "field 'sentence4Button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onSentence4Click();
      }
    });
    view = finder.findRequiredView(source, R.id.sentence5Button, "field 'sentence5Button' and method 'onSentence5Click'");
    target.sentence5Button = finder.castView(view, R.id.sentence5Button, "field 'sentence5Button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onSentence5Click();
      }
    });
    // Field names differ from the ids here: startButton is bound to R.id.start and submitButton to
    // R.id.submit.
    view = finder.findRequiredView(source, R.id.start, "field 'startButton' and method 'onStartClick'");
    target.startButton = finder.castView(view, R.id.start, "field 'startButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onStartClick();
      }
    });
    view = finder.findRequiredView(source, R.id.submit, "field 'submitButton' and method 'onSubmitClick'");
    target.submitButton = finder.castView(view, R.id.submit, "field 'submitButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onSubmitClick();
      }
    });
    // This view only gets a listener and is never stored in a field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.source, "method 'onSourceClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // Here the clicked view is passed on, because onSourceClick uses it as the popup menu's
        // anchor.
        target.onSourceClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned so the target stops holding the views. The click
   * listeners stay attached to the views themselves and still reference target.
   */
  @Override public void unbind(T target) {
    target.sentence1 = null;
    target.sentence2 = null;
    target.sentence3 = null;
    target.sentence4 = null;
    target.sentence5 = null;
    target.sentence1ButtonLayout = null;
    target.sentence2ButtonLayout = null;
    target.sentence3ButtonLayout = null;
    target.sentence4ButtonLayout = null;
    target.sentence5ButtonLayout = null;
    target.sentence1Time = null;
    target.sentence2Time = null;
    target.sentence3Time = null;
    target.sentence4Time = null;
    target.sentence5Time = null;
    target.sentence1Layout = null;
    target.sentence2Layout = null;
    target.sentence3Layout = null;
    target.sentence4Layout = null;
    target.sentence5Layout = null;
    target.sentence1Button = null;
    target.sentence2Button = null;
    target.sentence3Button = null;
    target.sentence4Button = null;
    target.sentence5Button = null;
    target.startButton = null;
    target.submitButton = null;
  }
}
