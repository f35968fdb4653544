/*
 * Connects SelectEmployeeFragment's fields to its inflated layout and makes a tap on the
 * select-all row call selectAll. bind finds each required view by id, casts it into the target
 * field, and gives the select-all row a DebouncingOnClickListener. unbind sets the same three
 * fields back to null so the fragment drops its view references. The description strings name the
 * field or method involved and are what a failed lookup reports.
 */
package com.talvevik.damingbai.ui.module_contact;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvevik.damingbai.R;

public class SelectEmployeeFragment$$ViewBinder<T extends SelectEmployeeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_dept_detail, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_dept_detail, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.check_all, "field 'mCheckAll'");
    target.mCheckAll = finder.castView(view, R.id.check_all, "field 'mCheckAll'");
    view = finder.findRequiredView(source, R.id.relative_select_all, "field 'mlayoutSelect' and method 'selectAll'");
    target.mlayoutSelect = finder.castView(view, R.id.relative_select_all, "field 'mlayoutSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAll();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.mCheckAll = null;
    target.mlayoutSelect = null;
  }
}
