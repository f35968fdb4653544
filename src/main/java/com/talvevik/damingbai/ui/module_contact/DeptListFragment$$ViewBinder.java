/*
 * Finds the required recycler_dept_contact view and stores it in the fragment's recyclerView
 * field. Unbind sets that field back to null.
 */
package com.talvevik.damingbai.ui.module_contact;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.talvevik.damingbai.R;

public class DeptListFragment$$ViewBinder<T extends DeptListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id, and the quoted text names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.recycler_dept_contact, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_dept_contact, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    // Only the field reference is cleared; the RecyclerView itself and its adapter are left
    // untouched.
    target.recyclerView = null;
  }
}
