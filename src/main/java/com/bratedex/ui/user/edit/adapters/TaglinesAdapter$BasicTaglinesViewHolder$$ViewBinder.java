/*
 * Wires a tagline holder's two input views and their handlers. It looks up the tagline and
 * language views under source, stores them in the target's fields, and attaches a text watcher and
 * a touch listener that call back into the holder. The header and regular-row binders call this
 * bind first and then add their own views. unbind clears only the two fields.
 */
package com.bratedex.ui.user.edit.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratedex.R;

public class TaglinesAdapter$BasicTaglinesViewHolder$$ViewBinder<T extends TaglinesAdapter.BasicTaglinesViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method. It is used in the error raised when no
    // view with this id exists under source.
    view = finder.findRequiredView(source, R.id.tagline, "field 'tagline' and method 'onTaglineTextChanged'");
    target.tagline = finder.castView(view, R.id.tagline, "field 'tagline'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        // Of the three callbacks, only the after-change one is forwarded. The Editable is cast to
        // the CharSequence parameter the handler declares.
        target.onTaglineTextChanged(finder.<CharSequence>castParam(p0, "afterTextChanged", 0, "onTaglineTextChanged", 0));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    });
    view = finder.findRequiredView(source, R.id.language, "field 'language' and method 'langOnTouchListener'");
    target.language = finder.castView(view, R.id.language, "field 'language'");
    // The holder's return value is passed straight back, so returning true marks the touch as
    // handled.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.langOnTouchListener(p0, p1);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the listeners set in bind stay attached to the views.
    target.tagline = null;
    target.language = null;
  }
}
