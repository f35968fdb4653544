/*
 * Binds the member-list activity: it finds the RecyclerView by id, stores it on the target, and
 * makes the toolbar back button call gotoBack through a debouncing click listener. unbind clears
 * the RecyclerView field.
 */
package com.talvevik.damingbai.ui.module_msg;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvevik.damingbai.R;

public class ShowUserActivity$$ViewBinder<T extends ShowUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // 获取view
    view = (View) finder.findRequiredView(source, R.id.recycler_show_user,
        "field 'mRecyclerView'");
    // findRequiredView throws if the id is absent, and castView throws if the view is not a
    // RecyclerView.
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_show_user, "field 'mRecyclerView'");
    // 控件的监听事件
    view = (View) finder.findRequiredView(source, R.id.btn_toolbar_back, "method 'gotoBack'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.gotoBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
