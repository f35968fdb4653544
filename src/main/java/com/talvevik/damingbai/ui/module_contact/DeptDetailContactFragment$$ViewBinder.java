/*
 * Binds the RecyclerView with id recycler_dept_detail into DeptDetailContactFragment's
 * recyclerView field, throwing if the layout lacks it, and sets the field back to null on unbind.
 */
package com.talvevik.damingbai.ui.module_contact;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.talvevik.damingbai.R;

public class DeptDetailContactFragment$$ViewBinder<T extends DeptDetailContactFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_dept_detail, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_dept_detail, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
