/*
 * Binds the contact page's views and click handlers to a ShowContactActivity. bind looks up each
 * view by id in the source, casts it into the target's field, and attaches debounced click
 * listeners that call the target's methods. unbind clears the fields again. The quoted strings
 * name the field or method, and they show up in the error raised when a required view is missing
 * from the layout.
 */
package com.talvevik.damingbai.ui.module_contact;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvevik.damingbai.R;

public class ShowContactActivity$$ViewBinder<T extends com.talvevik.damingbai.ui.module_contact.ShowContactActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_container, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.fragment_container, "field 'frameLayout'");
    view = finder.findRequiredView(source, R.id.text_toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.text_toolbar_title, "field 'mToolbarTitle'");
    // The company-name label is both a bound field and a click target, so the same found view gets
    // the field cast and also a listener that calls clickCompanyText.
    view = finder.findRequiredView(source, R.id.text_select_company_name, "field 'mCompanyName' and method 'clickCompanyText'");
    target.mCompanyName = finder.castView(view, R.id.text_select_company_name, "field 'mCompanyName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCompanyText();
      }
    });
    view = finder.findRequiredView(source, R.id.text_select_dept_name, "field 'mDeptName'");
    target.mDeptName = finder.castView(view, R.id.text_select_dept_name, "field 'mDeptName'");
    // The back and search buttons get handlers only and no field, so unbind has nothing to clear
    // for them.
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
  }

  @Override
  public void unbind(T target) {
    // unbind nulls only the four view fields; the listeners set in bind stay attached to their
    // views.
    target.frameLayout = null;
    target.mToolbarTitle = null;
    target.mCompanyName = null;
    target.mDeptName = null;
  }
}
