/*
 * Binds the RecyclerView with id recyclerview_disable from the given source into a
 * FragmentWorkDisable's mRecyclerView, casting it to the field's type. unbind nulls the field so
 * the fragment no longer holds the view.
 */
package com.talvevik.damingbai.ui.module_work;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.talvevik.damingbai.R;

public class FragmentWorkDisable$$ViewBinder<T extends com.talvevik.damingbai.ui.module_work.FragmentWorkDisable> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview_disable, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview_disable, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
