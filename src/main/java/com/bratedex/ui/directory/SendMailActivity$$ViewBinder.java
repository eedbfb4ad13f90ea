/*
 * Connects SendMailActivity's seven view fields to the views with matching ids. bind runs when the
 * activity calls ButterKnife.bind after setContentView, and unbind drops each reference again.
 */
package com.bratedex.ui.directory;

import android.view.View;

import butterknife.ButterKnife;

import com.bratedex.R;

/**
 * Binds the annotated fields of SendMailActivity. Each view is required, so a layout missing one
 * of these ids fails at bind time and names the field.
 */
public class SendMailActivity$$ViewBinder<T extends SendMailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView looks up the id in source, here the activity; the string only labels the
    // field in the failure message.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView casts to the field's declared type, so an id bound to a view of another class fails
    // here rather than at first use.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.limitations, "field 'limitations'");
    target.limitations = finder.castView(view, R.id.limitations, "field 'limitations'");
    view = finder.findRequiredView(source, R.id.recipient, "field 'recipient'");
    target.recipient = finder.castView(view, R.id.recipient, "field 'recipient'");
    view = finder.findRequiredView(source, R.id.sender, "field 'sender'");
    target.sender = finder.castView(view, R.id.sender, "field 'sender'");
    view = finder.findRequiredView(source, R.id.subject, "field 'subject'");
    target.subject = finder.castView(view, R.id.subject, "field 'subject'");
    view = finder.findRequiredView(source, R.id.body, "field 'body'");
    target.body = finder.castView(view, R.id.body, "field 'body'");
    view = finder.findRequiredView(source, R.id.send, "field 'send'");
    target.send = finder.castView(view, R.id.send, "field 'send'");
  }

  /**
   * Sets every bound field back to null so the target no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.limitations = null;
    target.recipient = null;
    target.sender = null;
    target.subject = null;
    target.body = null;
    target.send = null;
  }
}
