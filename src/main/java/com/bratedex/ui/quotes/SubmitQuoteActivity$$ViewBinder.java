/*
 * Wires SubmitQuoteActivity's annotated fields and click handlers to the views in its inflated
 * layout, and clears those fields again. bind looks up each view by resource ID in the source,
 * casts it to the field's declared type and stores it on the target. It then attaches debounced
 * click listeners that call onPreviewClick and onSubmitClick. unbind nulls the same view fields
 * but leaves the button listeners in place. bind must run after the layout is set, because every
 * lookup is required.
 */
package com.bratedex.ui.quotes;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratedex.R;

public class SubmitQuoteActivity$$ViewBinder<T extends com.bratedex.ui.quotes.SubmitQuoteActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so ButterKnife throws if an ID is absent from the source, and the
   * quoted text names the field or method in that error. The lookups do not depend on each other;
   * each pair only finds a view and then assigns it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView converts the found View to the field's declared type, so a layout widget of an
    // incompatible class fails here during binding rather than later.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_rate_amount, "field 'etRateAmount'");
    target.etRateAmount = finder.castView(view, R.id.et_rate_amount, "field 'etRateAmount'");
    view = finder.findRequiredView(source, R.id.s_language_pair, "field 'spinnerLanguagePair'");
    target.spinnerLanguagePair = finder.castView(view, R.id.s_language_pair, "field 'spinnerLanguagePair'");
    view = finder.findRequiredView(source, R.id.spinner_unit, "field 'spinnerUnit'");
    target.spinnerUnit = finder.castView(view, R.id.spinner_unit, "field 'spinnerUnit'");
    view = finder.findRequiredView(source, R.id.spinner_currency, "field 'spinnerCurrency'");
    target.spinnerCurrency = finder.castView(view, R.id.spinner_currency, "field 'spinnerCurrency'");
    view = finder.findRequiredView(source, R.id.spinner_timezone, "field 'spinnerTimezone'");
    target.spinnerTimezone = finder.castView(view, R.id.spinner_timezone, "field 'spinnerTimezone'");
    view = finder.findRequiredView(source, R.id.et_pricing_info, "field 'etPricingInfo'");
    target.etPricingInfo = finder.castView(view, R.id.et_pricing_info, "field 'etPricingInfo'");
    view = finder.findRequiredView(source, R.id.et_timing_info, "field 'etTimingInfo'");
    target.etTimingInfo = finder.castView(view, R.id.et_timing_info, "field 'etTimingInfo'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.et_message, "field 'etMessage'");
    target.etMessage = finder.castView(view, R.id.et_message, "field 'etMessage'");
    view = finder.findRequiredView(source, R.id.cb_show_cv, "field 'cbShowCv'");
    target.cbShowCv = finder.castView(view, R.id.cb_show_cv, "field 'cbShowCv'");
    view = finder.findRequiredView(source, R.id.cb_show_full_name, "field 'cbShowFullName'");
    target.cbShowFullName = finder.castView(view, R.id.cb_show_full_name, "field 'cbShowFullName'");
    view = finder.findRequiredView(source, R.id.cb_show_email, "field 'cbShowEmail'");
    target.cbShowEmail = finder.castView(view, R.id.cb_show_email, "field 'cbShowEmail'");
    view = finder.findRequiredView(source, R.id.cb_show_phone, "field 'cbShowPhone'");
    target.cbShowPhone = finder.castView(view, R.id.cb_show_phone, "field 'cbShowPhone'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.sample, "field 'sample'");
    target.sample = finder.castView(view, R.id.sample, "field 'sample'");
    view = finder.findRequiredView(source, R.id.sample_title, "field 'sample_title'");
    target.sample_title = finder.castView(view, R.id.sample_title, "field 'sample_title'");
    view = finder.findRequiredView(source, R.id.sample_source, "field 'sample_source'");
    target.sample_source = finder.castView(view, R.id.sample_source, "field 'sample_source'");
    view = finder.findRequiredView(source, R.id.sample_block, "field 'sample_block'");
    target.sample_block = finder.castView(view, R.id.sample_block, "field 'sample_block'");
    view = finder.findRequiredView(source, R.id.btn_preview_quote, "method 'onPreviewClick'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap calls the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onPreviewClick();
        }
      });
    // Submit uses the same debouncing, which helps keep a fast double tap from calling
    // onSubmitClick twice.
    view = finder.findRequiredView(source, R.id.btn_submit_quote, "method 'onSubmitClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSubmitClick();
        }
      });
  }

  /**
   * Only the view fields are cleared; the click listeners set in bind stay on their buttons and
   * still reference target.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.etRateAmount = null;
    target.spinnerLanguagePair = null;
    target.spinnerUnit = null;
    target.spinnerCurrency = null;
    target.spinnerTimezone = null;
    target.etPricingInfo = null;
    target.etTimingInfo = null;
    target.etTitle = null;
    target.etMessage = null;
    target.cbShowCv = null;
    target.cbShowFullName = null;
    target.cbShowEmail = null;
    target.cbShowPhone = null;
    target.tvTime = null;
    target.tvDate = null;
    target.sample = null;
    target.sample_title = null;
    target.sample_source = null;
    target.sample_block = null;
  }
}
