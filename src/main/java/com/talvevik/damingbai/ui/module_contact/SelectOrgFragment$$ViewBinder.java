/*
 * Connects SelectOrgFragment's list and group entry to its layout. bind finds each required view
 * by id, casts it into the target field, and makes a debounced tap on the group entry call
 * gotoGroup. unbind sets both fields back to null, so the fragment no longer holds the views after
 * unbinding.
 */
package com.talvevik.damingbai.ui.module_contact;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvevik.damingbai.R;
import com.talvevik.damingbai.ui.view.SettingItem;

public class SelectOrgFragment$$ViewBinder<T extends SelectOrgFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mcontentListView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.mcontentListView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.setting_group, "field 'mgroup' and method 'gotoGroup'");
    target.mgroup = finder.castView(view, R.id.setting_group, "field 'mgroup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoGroup();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.mgroup = null;
  }
}
