/*
 * Connects AddGroupUserActivity's views to its fields and click handlers once its layout is in
 * place. bind looks up each view by id and casts it into the matching field. A missing id makes
 * the lookup throw with the quoted description. bind also attaches debounced click listeners that
 * call methods on the target. The company-name label both fills a field and gets a listener.
 * unbind nulls the eight stored fields.
 */
package com.talvevik.damingbai.ui.module_contact;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvevik.damingbai.R;

public class AddGroupUserActivity$$ViewBinder<T extends AddGroupUserActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup overwrites view, so a listener must be attached before the next lookup reuses the
   * variable.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.text_toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.fragment_container, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.fragment_container, "field 'frameLayout'");
    view = finder.findRequiredView(source, R.id.text_select_company_name, "field 'mCompanyName' and method 'gotoCompany'");
    target.mCompanyName = finder.castView(view, R.id.text_select_company_name, "field 'mCompanyName'");
    // DebouncingOnClickListener ignores a click that comes while an earlier click is still being
    // handled, so a fast double tap runs gotoCompany once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoCompany();
      }
    });
    view = finder.findRequiredView(source, R.id.text_select_dept_name, "field 'mDeptName'");
    target.mDeptName = finder.castView(view, R.id.text_select_dept_name, "field 'mDeptName'");
    view = finder.findRequiredView(source, R.id.liner_select_avatar, "field 'mLinerSelect'");
    target.mLinerSelect = finder.castView(view, R.id.liner_select_avatar, "field 'mLinerSelect'");
    view = finder.findRequiredView(source, R.id.avatar_select_recyclerview, "field 'mAvatarRecycler'");
    target.mAvatarRecycler = finder.castView(view, R.id.avatar_select_recyclerview, "field 'mAvatarRecycler'");
    view = finder.findRequiredView(source, R.id.select_avatar_count, "field 'mSelectAvatarCount'");
    target.mSelectAvatarCount = finder.castView(view, R.id.select_avatar_count, "field 'mSelectAvatarCount'");
    view = finder.findRequiredView(source, R.id.tv_selected, "field 'mTvSelected'");
    target.mTvSelected = finder.castView(view, R.id.tv_selected, "field 'mTvSelected'");
    // The back, search, confirm and contact buttons are only wired to methods and never stored, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btn_toolbar_back, "method 'gotoBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoBack();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_search_layout, "method 'gotoSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_select_avatar, "method 'onConfirmBtnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmBtnClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.text_contact, "method 'gotoContact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoContact();
      }
    });
  }

  /**
   * Only the fields are cleared here. The click listeners stay on the views and still refer to
   * target.
   */
  @Override public void unbind(T target) {
    target.mToolbarTitle = null;
    target.frameLayout = null;
    target.mCompanyName = null;
    target.mDeptName = null;
    target.mLinerSelect = null;
    target.mAvatarRecycler = null;
    target.mSelectAvatarCount = null;
    target.mTvSelected = null;
  }
}
