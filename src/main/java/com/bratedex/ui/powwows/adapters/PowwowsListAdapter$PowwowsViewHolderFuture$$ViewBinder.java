/*
 * Connects a future-powwow holder to its row. bind looks up each required view by id and casts it
 * into the matching holder field. It also attaches debounced click listeners that call the
 * holder's onSignClick, onSaveClick, onItemClick and onCommentsClick. unbind nulls the stored
 * fields so the holder drops its view references. main and comments only get listeners and have no
 * field to clear.
 */
package com.bratedex.ui.powwows.adapters;

import android.support.v7.widget.AppCompatImageButton;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratedex.R;

public class PowwowsListAdapter$PowwowsViewHolderFuture$$ViewBinder<T extends PowwowsListAdapter.PowwowsViewHolderFuture> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field or method that needed it in that failure.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.addr, "field 'addr'");
    target.addr = finder.castView(view, R.id.addr, "field 'addr'");
    view = finder.findRequiredView(source, R.id.sign, "field 'sign' and method 'onSignClick'");
    target.sign = finder.castView(view, R.id.sign, "field 'sign'");
    // DebouncingOnClickListener drops clicks that arrive right after one it just handled, so a
    // quick double tap does not toggle save or sign twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSignClick();
      }
    });
    view = finder.findRequiredView(source, R.id.save, "field 'save' and method 'onSaveClick'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSaveClick();
      }
    });
    target.root = finder.findRequiredView(source, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.main, "method 'onItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onItemClick();
      }
    });
    view = finder.findRequiredView(source, R.id.comments, "method 'onCommentsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCommentsClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.date = null;
    target.addr = null;
    target.sign = null;
    target.save = null;
    target.root = null;
  }
}
