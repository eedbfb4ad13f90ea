/*
 * Connects the search fragment's fields and handlers to its inflated views through ButterKnife.
 * bind looks up each view id in source and casts it into the matching fragment field. It hooks the
 * term box's editor action to onActionSearch and the search and ask buttons to their click
 * methods. unbind clears the same fields so the fragment stops referencing those views. The
 * description strings name the field or method a lookup serves and appear in the error ButterKnife
 * raises when a required view is absent.
 */
package com.bratedex.ui.termSearch;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratedex.R;

public class TermSearchFragment$$ViewBinder<T extends com.bratedex.ui.termSearch.TermSearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The term view is looked up once and used both as the field value and as the source of editor
    // actions.
    view = finder.findRequiredView(source, R.id.term, "field 'term' and method 'onActionSearch'");
    target.term = finder.castView(view, R.id.term, "field 'term'");
    ((TextView) view).setOnEditorActionListener(
      new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
          // Only the action id is forwarded; the boolean result tells the TextView whether the
          // action was consumed.
          return target.onActionSearch(p1);
        }
      });
    target.langSpinner = finder.castView(finder.findRequiredView(source, R.id.langPairs, "field 'langSpinner'"), R.id.langPairs, "field 'langSpinner'");
    target.genFields = finder.castView(finder.findRequiredView(source, R.id.genFields, "field 'genFields'"), R.id.genFields, "field 'genFields'");
    target.specFields = finder.castView(finder.findRequiredView(source, R.id.specFields, "field 'specFields'"), R.id.specFields, "field 'specFields'");
    target.matchPhrase = finder.castView(finder.findRequiredView(source, R.id.matchPhrase, "field 'matchPhrase'"), R.id.matchPhrase, "field 'matchPhrase'");
    target.matchWords = finder.castView(finder.findRequiredView(source, R.id.matchWords, "field 'matchWords'"), R.id.matchWords, "field 'matchWords'");
    target.fuzzy_diacritics = finder.castView(finder.findRequiredView(source, R.id.fuzzy_diacritics, "field 'fuzzy_diacritics'"), R.id.fuzzy_diacritics, "field 'fuzzy_diacritics'");
    target.reverse = finder.castView(finder.findRequiredView(source, R.id.reverse, "field 'reverse'"), R.id.reverse, "field 'reverse'");
    target.scrollview = finder.castView(finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'"), R.id.scrollview, "field 'scrollview'");
    target.rootLayout = finder.castView(finder.findRequiredView(source, R.id.rootLayout, "field 'rootLayout'"), R.id.rootLayout, "field 'rootLayout'");
    view = finder.findRequiredView(source, R.id.search, "method 'onSearchClick'");
    // DebouncingOnClickListener ignores a click that follows another too closely, so a double tap
    // does not start two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ask, "method 'onAskClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAskClick();
      }
    });
  }

  /**
   * Only the field references are cleared; listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.term = null;
    target.langSpinner = null;
    target.genFields = null;
    target.specFields = null;
    target.matchPhrase = null;
    target.matchWords = null;
    target.fuzzy_diacritics = null;
    target.reverse = null;
    target.scrollview = null;
    target.rootLayout = null;
  }
}
