/*
 * Looks up the four views of a ContactGroupAdapter.ViewHolder in a row by id, casts each one to
 * its field's type, and stores it. unbind sets the same four fields back to null, so the holder
 * keeps no views.
 */
package com.talvevik.damingbai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvevik.damingbai.R;

public class ContactGroupAdapter$ViewHolder$$ViewBinder<T extends com.talvevik.damingbai.adapter.ContactGroupAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes the field name, so a missing id or a wrong widget type fails with a
    // message naming that field.
    view = finder.findRequiredView(source, R.id.text_group_company_name, "field 'mTextGroupName'");
    target.mTextGroupName = finder.castView(view, R.id.text_group_company_name, "field 'mTextGroupName'");
    view = finder.findRequiredView(source, R.id.text_group_subtitle, "field 'mTextGroupSubTitle'");
    target.mTextGroupSubTitle = finder.castView(view, R.id.text_group_subtitle, "field 'mTextGroupSubTitle'");
    view = finder.findRequiredView(source, R.id.image_group_icon, "field 'mImageGroupIcon'");
    target.mImageGroupIcon = finder.castView(view, R.id.image_group_icon, "field 'mImageGroupIcon'");
    view = finder.findRequiredView(source, R.id.liner_cell_group_item, "field 'mLilinearLayout'");
    target.mLilinearLayout = finder.castView(view, R.id.liner_cell_group_item, "field 'mLilinearLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mTextGroupName = null;
    target.mTextGroupSubTitle = null;
    target.mImageGroupIcon = null;
    target.mLilinearLayout = null;
  }
}
