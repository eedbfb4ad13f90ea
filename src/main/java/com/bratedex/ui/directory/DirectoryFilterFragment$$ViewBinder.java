/*
 * Connects a DirectoryFilterFragment to the views in its inflated layout. bind looks up each view
 * by id, casts it to the field's declared type and stores it on the target. It also attaches click
 * handlers that call onAdditionalClick and onSearchClick. unbind later nulls every stored view
 * field, so bind must run on a view tree before the fields are used.
 */
package com.bratedex.ui.directory;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratedex.R;
import com.bratedex.ui.common.ReselectableSpinner;

/**
 * Implements ButterKnife's ViewBinder contract for any DirectoryFilterFragment subtype, so
 * ButterKnife.bind(this, root) in the fragment ends up here.
 */
public class DirectoryFilterFragment$$ViewBinder<T extends DirectoryFilterFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description (for example "field 'langSpinner'") when the
   * id is absent from source. castView then converts the View to the target field's type, so a
   * layout/field type mismatch also fails here rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.langSpinner = finder.castView((View) finder.findRequiredView(source, R.id.langPairs, "field 'langSpinner'"), R.id.langPairs, "field 'langSpinner'");
    target.langPairsError = finder.castView((View) finder.findRequiredView(source, R.id.langPairsError, "field 'langPairsError'"), R.id.langPairsError, "field 'langPairsError'");
    target.servicesSpinner = finder.castView((View) finder.findRequiredView(source, R.id.service, "field 'servicesSpinner'"), R.id.service, "field 'servicesSpinner'");
    target.expertiseSpinner = finder.castView((View) finder.findRequiredView(source, R.id.expertize, "field 'expertiseSpinner'"), R.id.expertize, "field 'expertiseSpinner'");
    target.countrySpinner = finder.castView((View) finder.findRequiredView(source, R.id.country, "field 'countrySpinner'"), R.id.country, "field 'countrySpinner'");
    target.emphasisSpinner = finder.castView((View) finder.findRequiredView(source, R.id.emphasis, "field 'emphasisSpinner'"), R.id.emphasis, "field 'emphasisSpinner'");
    target.nativeLangSpinner = finder.castView((View) finder.findRequiredView(source, R.id.nativeLang, "field 'nativeLangSpinner'"), R.id.nativeLang, "field 'nativeLangSpinner'");
    target.credentialSpinner = finder.castView((View) finder.findRequiredView(source, R.id.credential, "field 'credentialSpinner'"), R.id.credential, "field 'credentialSpinner'");
    target.softwareSpinner = finder.castView((View) finder.findRequiredView(source, R.id.software, "field 'softwareSpinner'"), R.id.software, "field 'softwareSpinner'");
    target.availabilitySpinner = finder.castView((View) finder.findRequiredView(source, R.id.availability, "field 'availabilitySpinner'"), R.id.availability, "field 'availabilitySpinner'");
    target.completenessSpinner = finder.castView((View) finder.findRequiredView(source, R.id.completeness, "field 'completenessSpinner'"), R.id.completeness, "field 'completenessSpinner'");
    target.minYears = finder.castView((View) finder.findRequiredView(source, R.id.minYears, "field 'minYears'"), R.id.minYears, "field 'minYears'");
    target.membership = finder.castView((View) finder.findRequiredView(source, R.id.membership, "field 'membership'"), R.id.membership, "field 'membership'");
    target.cpn = finder.castView((View) finder.findRequiredView(source, R.id.cpn, "field 'cpn'"), R.id.cpn, "field 'cpn'");
    target.feedback = finder.castView((View) finder.findRequiredView(source, R.id.feedback, "field 'feedback'"), R.id.feedback, "field 'feedback'");
    target.scrollview = finder.castView((View) finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'"), R.id.scrollview, "field 'scrollview'");
    target.rootLayout = finder.castView((View) finder.findRequiredView(source, R.id.rootLayout, "field 'rootLayout'"), R.id.rootLayout, "field 'rootLayout'");
    // One local is reused for the two views that also get listeners, because the listener must be
    // set on the raw View found by id.
    View view;
    // The additional view is looked up once and used both for the field and for the click handler,
    // hence the combined description naming the field and the method.
    view = finder.findRequiredView(source, R.id.additional, "field 'additional' and method 'onAdditionalClick'");
    target.additional = finder.castView(view, R.id.additional, "field 'additional'");
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap runs onAdditionalClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAdditionalClick();
      }
    });
    target.otherOptions = finder.castView((View) finder.findRequiredView(source, R.id.otherOptions, "field 'otherOptions'"), R.id.otherOptions, "field 'otherOptions'");
    // The search button is bound only for its click method and is not stored in a field, which is
    // why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.search, "method 'onSearchClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSearchClick();
      }
    });
  }

  /**
   * Clears every view field set in bind so the fragment holds no views after they are released.
   * The click listeners stay on the views themselves and are not removed here.
   */
  @Override public void unbind(T target) {
    target.langSpinner = null;
    target.langPairsError = null;
    target.servicesSpinner = null;
    target.expertiseSpinner = null;
    target.countrySpinner = null;
    target.emphasisSpinner = null;
    target.nativeLangSpinner = null;
    target.credentialSpinner = null;
    target.softwareSpinner = null;
    target.availabilitySpinner = null;
    target.completenessSpinner = null;
    target.minYears = null;
    target.membership = null;
    target.cpn = null;
    target.feedback = null;
    target.scrollview = null;
    target.rootLayout = null;
    target.additional = null;
    target.otherOptions = null;
  }
}
