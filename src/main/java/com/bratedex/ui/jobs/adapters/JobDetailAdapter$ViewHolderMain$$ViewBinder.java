/*
 * Binds the five views of a JobDetailAdapter single-content row, including the limitation view, to
 * the holder's fields by ID, and each lookup has to succeed. ViewHolderMain's constructor uses
 * content right after super returns, so this binding has to have run by then. unbind nulls every
 * field.
 */
package com.bratedex.ui.jobs.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.bratedex.R;

public class JobDetailAdapter$ViewHolderMain$$ViewBinder<T extends JobDetailAdapter.ViewHolderMain> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.content = finder.castView((View) finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");
    target.date = finder.castView((View) finder.findRequiredView(source, R.id.date, "field 'date'"), R.id.date, "field 'date'");
    target.title = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.email = finder.castView((View) finder.findRequiredView(source, R.id.email, "field 'email'"), R.id.email, "field 'email'");
    target.limitations = finder.castView((View) finder.findRequiredView(source, R.id.limitations, "field 'limitations'"), R.id.limitations, "field 'limitations'");
  }

  @Override public void unbind(T target) {
    target.content = null;
    target.date = null;
    target.title = null;
    target.email = null;
    target.limitations = null;
  }
}
