/*
 * Wires the no-member dialog's expiry text and join button to its fields by id, and hooks the join
 * and open buttons to the dialog's click handlers. The open button is hooked but not stored, so
 * unbind only clears the two stored fields.
 */
package com.bratedex.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratedex.R;

public class NoMemberDialog$$ViewBinder<T extends NoMemberDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.messageExpire, "field 'messageExpire'");
    target.messageExpire = finder.castView(view, R.id.messageExpire, "field 'messageExpire'");
    view = finder.findRequiredView(source, R.id.btnJoin, "field 'btnJoin' and method 'onJoinClick'");
    target.btnJoin = finder.castView(view, R.id.btnJoin, "field 'btnJoin'");
    // The debouncing listener ignores clicks that arrive too close together, so one tap does not
    // run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onJoinClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btnOpen, "method 'onOpenClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onOpenClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.messageExpire = null;
    target.btnJoin = null;
  }
}
