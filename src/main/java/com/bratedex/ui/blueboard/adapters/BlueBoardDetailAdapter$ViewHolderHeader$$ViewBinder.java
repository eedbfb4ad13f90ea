/*
 * Fills the header holder's eight view fields from its layout and clears them on unbind. Every
 * lookup is required, so a layout lacking any of these ids makes bind fail. Each view is cast to
 * its field's type except decor, which is kept as a plain View.
 */
package com.bratedex.ui.blueboard.adapters;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratedex.R;
import com.bratedex.util.components.LimitationView;

public class BlueBoardDetailAdapter$ViewHolderHeader$$ViewBinder<T extends BlueBoardDetailAdapter.ViewHolderHeader> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.limitations, "field 'limitations'");
    target.limitations = finder.castView(view, R.id.limitations, "field 'limitations'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.attributes, "field 'attributes'");
    target.attributes = finder.castView(view, R.id.attributes, "field 'attributes'");
    view = finder.findRequiredView(source, R.id.lwa_overall, "field 'lwa_overall'");
    target.lwa_overall = finder.castView(view, R.id.lwa_overall, "field 'lwa_overall'");
    view = finder.findRequiredView(source, R.id.lwa_overall_12, "field 'lwa_overall_12'");
    target.lwa_overall_12 = finder.castView(view, R.id.lwa_overall_12, "field 'lwa_overall_12'");
    view = finder.findRequiredView(source, R.id.lwa_overall_entries, "field 'lwa_overall_entries'");
    target.lwa_overall_entries = finder.castView(view, R.id.lwa_overall_entries, "field 'lwa_overall_entries'");
    view = finder.findRequiredView(source, R.id.lwa_overall_12_entries, "field 'lwa_overall_12_entries'");
    target.lwa_overall_12_entries = finder.castView(view, R.id.lwa_overall_12_entries, "field 'lwa_overall_12_entries'");
    // No cast is needed because the adapter only shows or hides decor.
    view = finder.findRequiredView(source, R.id.decor, "field 'decor'");
    target.decor = view;
  }

  /**
   * Clears the same eight fields bind set, so the header's views can be released once the holder
   * is unbound.
   */
  @Override public void unbind(T target) {
    target.limitations = null;
    target.title = null;
    target.attributes = null;
    target.lwa_overall = null;
    target.lwa_overall_12 = null;
    target.lwa_overall_entries = null;
    target.lwa_overall_12_entries = null;
    target.decor = null;
  }
}
