/*
 * Connects an attendee row's views to a PowwowsAttendeesViewHolder. bind finds each required view
 * by id and casts it into the matching holder field. It also routes taps on the email, chat,
 * register and not-register buttons to the holder's handlers. unbind nulls every field that bind
 * set. findRequiredView fails with the given description when an id is absent, so every id listed
 * here must exist in the attendee row layout.
 */
package com.bratedex.ui.powwows.adapters;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratedex.R;

public class PowwowsAttendeesListAdapter$PowwowsAttendeesViewHolder$$ViewBinder<T extends PowwowsAttendeesListAdapter.PowwowsAttendeesViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    // castView converts the view to the field's declared type, so a layout view of a different
    // type fails here with this description rather than at first use.
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.comment, "field 'comment'");
    target.comment = finder.castView(view, R.id.comment, "field 'comment'");
    view = finder.findRequiredView(source, R.id.host, "field 'host'");
    target.host = finder.castView(view, R.id.host, "field 'host'");
    view = finder.findRequiredView(source, R.id.country, "field 'country'");
    target.country = finder.castView(view, R.id.country, "field 'country'");
    view = finder.findRequiredView(source, R.id.attend_status, "field 'attend_status'");
    target.attend_status = finder.castView(view, R.id.attend_status, "field 'attend_status'");
    view = finder.findRequiredView(source, R.id.email, "field 'email' and method 'onEmailClick'");
    target.email = finder.castView(view, R.id.email, "field 'email'");
    // DebouncingOnClickListener drops a tap that follows another debounced tap before the next
    // frame, so a quick double tap calls onEmailClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailClick();
      }
    });
    view = finder.findRequiredView(source, R.id.chat, "field 'chat' and method 'onChatClick'");
    target.chat = finder.castView(view, R.id.chat, "field 'chat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChatClick();
      }
    });
    // The register id fills the field named attend, and not_register fills not_attend; the
    // description strings use the field names, so error messages mention attend rather than
    // register.
    view = finder.findRequiredView(source, R.id.register, "field 'attend' and method 'onRegisterClick'");
    target.attend = finder.castView(view, R.id.register, "field 'attend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClick();
      }
    });
    view = finder.findRequiredView(source, R.id.not_register, "field 'not_attend' and method 'onNotRegisterClick'");
    target.not_attend = finder.castView(view, R.id.not_register, "field 'not_attend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotRegisterClick();
      }
    });
    // The attendance checkbox gets no click listener here; the holder attaches itself as its
    // OnCheckedChangeListener while binding each attendee.
    view = finder.findRequiredView(source, R.id.attendance, "field 'attendance'");
    target.attendance = finder.castView(view, R.id.attendance, "field 'attendance'");
  }

  @Override
  public void unbind(T target) {
    // unbind only clears the fields; the click listeners set in bind stay attached to the views.
    target.avatar = null;
    target.name = null;
    target.comment = null;
    target.host = null;
    target.country = null;
    target.attend_status = null;
    target.email = null;
    target.chat = null;
    target.attend = null;
    target.not_attend = null;
    target.attendance = null;
  }
}
