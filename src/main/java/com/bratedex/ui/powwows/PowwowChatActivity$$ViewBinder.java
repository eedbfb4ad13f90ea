/*
 * Looks up the toolbar, the progress bar and the chat WebView in the inflated layout, casts each
 * one and stores it in the activity's fields; unbind sets all three back to null. If an id is
 * missing, findRequiredView fails with the quoted field description.
 */
package com.bratedex.ui.powwows;

import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.bratedex.R;

public class PowwowChatActivity$$ViewBinder<T extends PowwowChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.toolbar = (Toolbar) finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"),
        R.id.toolbar, "field 'toolbar'");
    target.progress = (ProgressBar) finder.castView(finder.findRequiredView(source, R.id.progress,
        "field 'progress'"), R.id.progress, "field 'progress'");
    target.chat = (WebView) finder.castView(finder.findRequiredView(source, R.id.chat, "field 'chat'"),
        R.id.chat, "field 'chat'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.progress = null;
    target.chat = null;
  }
}
