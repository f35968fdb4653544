/*
 * Looks up the list, the select-all checkbox and its row in the fragment's view, stores them in
 * the target's fields, and sends clicks on the row to the fragment's selectAll. Each lookup is
 * required, so a layout missing one of these ids fails binding rather than leaving a null field.
 */
package com.talvevik.damingbai.ui.module_contact;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvevik.damingbai.R;

public class SelectDeptFragment$$ViewBinder<T extends com.talvevik.damingbai.ui.module_contact.SelectDeptFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_dept_contact, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_dept_contact, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.check_all, "field 'mCheckAll'");
    target.mCheckAll = finder.castView(view, R.id.check_all, "field 'mCheckAll'");
    view = finder.findRequiredView(source, R.id.relative_select_all, "field 'mRelativeLayout' and method 'selectAll'");
    target.mRelativeLayout = finder.castView(view, R.id.relative_select_all, "field 'mRelativeLayout'");
    // Uses the library's debouncing listener, so several clicks in quick succession do not run
    // selectAll repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.selectAll();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls the same fields bind set, so the fragment stops holding its views after unbinding.
    target.recyclerView = null;
    target.mCheckAll = null;
    target.mRelativeLayout = null;
  }
}
