/*
 * Links the footer holder's share and answer buttons to their views in the footer row, requiring
 * both ids; unbind clears them again.
 */
package com.bratedex.ui.termHelp.adapters;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.bratedex.R;

public class KudozTranslationsAdapter$ViewHolderFooter$$ViewBinder<T extends KudozTranslationsAdapter.ViewHolderFooter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.share, "field 'share'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
    view = finder.findRequiredView(source, R.id.answer, "field 'answer'");
    target.answer = finder.castView(view, R.id.answer, "field 'answer'");
  }

  @Override public void unbind(T target) {
    target.share = null;
    target.answer = null;
  }
}
