/*
 * Connects the conference screen's layout to its fragment. bind looks up each required view by id,
 * casts it and stores it in the matching field, then attaches click listeners that call the
 * fragment's handlers. unbind clears only the three view fields; the click listeners stay on the
 * views.
 */
package com.bratedex.ui.virtualConference;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratedex.R;

public class VirtualConferenceFragment$$ViewBinder<T extends VirtualConferenceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error built from the description string when the id is
    // missing from the layout, so a renamed id shows up when the view is bound rather than later
    // as a null field.
    target.webView = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.webView, "field 'webView'"), R.id.webView, "field 'webView'");
    target.questions = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.questions, "field 'questions'"), R.id.questions, "field 'questions'");
    target.textTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textTitle, "field 'textTitle'"), R.id.textTitle, "field 'textTitle'");
    ((View) finder.findRequiredView(source, R.id.info, "method 'onInfoClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoClick();
      }
    });
    ((View) finder.findRequiredView(source, R.id.facebook, "method 'onFacebookClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebookClick();
      }
    });
    ((View) finder.findRequiredView(source, R.id.twitter, "method 'onTwitterClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTwitterClick();
      }
    });
    ((View) finder.findRequiredView(source, R.id.linkedIn, "method 'onLinkedInClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinkedInClick();
      }
    });
  }

  /**
   * Nulling these fields stops the fragment from holding views after its view is torn down.
   */
  @Override public void unbind(T target) {
    target.webView = null;
    target.questions = null;
    target.textTitle = null;
  }
}
