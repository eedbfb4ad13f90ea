/*
 * Attaches click handlers to six buttons of PoolsMainFragment's view, each calling the matching
 * fragment method; no views are stored in fields, so unbind has nothing to clear.
 */
package com.bratedex.ui.pools;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratedex.R;

public class PoolsMainFragment$$ViewBinder<T extends PoolsMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names the handler method in the error raised when the id is missing from the
    // layout, which makes every one of the six buttons mandatory.
    view = finder.findRequiredView(source, R.id.join, "method 'onJoinClick'");
    // Each listener is debounced, ignoring further clicks until the current one has been handled,
    // so one tap cannot open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onJoinClick();
      }
    });
    view = finder.findRequiredView(source, R.id.interpreters, "method 'onInterpretersClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onInterpretersClick();
      }
    });
    view = finder.findRequiredView(source, R.id.subtitlers, "method 'onSubtitlersClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onSubtitlersClick();
      }
    });
    view = finder.findRequiredView(source, R.id.game_localizers, "method 'onGameLocalizersClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onGameLocalizersClick();
      }
    });
    view = finder.findRequiredView(source, R.id.faq, "method 'onFAQClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onFAQClick();
      }
    });
    // The discuss button is wired to onLearnClick.
    view = finder.findRequiredView(source, R.id.discuss, "method 'onLearnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onLearnClick();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
