/*
 * Wires WorkFragment's views from a layout. bind looks up each required view by id, casts it into
 * the fragment's matching field, and attaches a debounced click listener to the bell image that
 * calls gotoBell. unbind later clears the three view fields so the fragment stops holding the
 * views.
 */
package com.talvevik.damingbai.ui.module_work;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvevik.damingbai.R;

public class WorkFragment$$ViewBinder<T extends WorkFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description if the id is absent from the layout, so
    // a missing view surfaces at bind time rather than as a later null field.
    view = finder.findRequiredView(source, R.id.text_company_name, "field 'mTextCompanyName'");
    target.mTextCompanyName = finder.castView(view, R.id.text_company_name, "field 'mTextCompanyName'");
    view = finder.findRequiredView(source, R.id.recyclerview_work, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview_work, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.view_red_dot, "field 'mRedDotView'");
    target.mRedDotView = view;
    view = finder.findRequiredView(source, R.id.image_bell, "method 'gotoBell'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.gotoBell();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTextCompanyName = null;
    target.mRecyclerView = null;
    target.mRedDotView = null;
  }
}
