/*
 * Links the header holder's nine fields to views in the header row. bind finds each id, requires
 * it to exist, casts it to the field's type and stores it. unbind clears them all. The adapter
 * fills the texts and shows close, share and answer only in certain states.
 */
package com.bratedex.ui.termHelp.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratedex.R;

public class KudozTranslationsAdapter$ViewHolderHeader$$ViewBinder<T extends KudozTranslationsAdapter.ViewHolderHeader> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.term, "field 'term'");
    target.term = finder.castView(view, R.id.term, "field 'term'");
    view = finder.findRequiredView(source, R.id.context, "field 'context'");
    target.context = finder.castView(view, R.id.context, "field 'context'");
    view = finder.findRequiredView(source, R.id.langPair, "field 'langPair'");
    target.langPair = finder.castView(view, R.id.langPair, "field 'langPair'");
    view = finder.findRequiredView(source, R.id.field, "field 'field'");
    target.field = finder.castView(view, R.id.field, "field 'field'");
    view = finder.findRequiredView(source, R.id.close, "field 'close'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    view = finder.findRequiredView(source, R.id.answersLabel, "field 'answersLabel'");
    target.answersLabel = finder.castView(view, R.id.answersLabel, "field 'answersLabel'");
    view = finder.findRequiredView(source, R.id.noTranslations, "field 'noTranslations'");
    target.noTranslations = finder.castView(view, R.id.noTranslations, "field 'noTranslations'");
    // share and answer are required here although the adapter shows them only when there are no
    // answers or no footer row. The layout must hold them anyway.
    view = finder.findRequiredView(source, R.id.share, "field 'share'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
    view = finder.findRequiredView(source, R.id.answer, "field 'answer'");
    target.answer = finder.castView(view, R.id.answer, "field 'answer'");
  }

  /**
   * Clears all nine fields set in bind, in the same order.
   */
  @Override public void unbind(T target) {
    target.term = null;
    target.context = null;
    target.langPair = null;
    target.field = null;
    target.close = null;
    target.answersLabel = null;
    target.noTranslations = null;
    target.share = null;
    target.answer = null;
  }
}
