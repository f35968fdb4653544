/*
 * Binds the FilterNoticeAdapter.ViewHolder fields to views found by id in the row layout, and
 * clears them again on unbind.
 */
package com.talvevik.damingbai.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvevik.damingbai.R;

public class FilterNoticeAdapter$ViewHolder$$ViewBinder<T extends FilterNoticeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up with findRequiredView, which fails with the quoted field description
   * if the id is missing from the source. The view is then cast to the field's declared widget
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.notice_type_text, "field 'mNoticeType'");
    target.mNoticeType = finder.<TextView>castView(view, R.id.notice_type_text, "field 'mNoticeType'");
    view = finder.findRequiredView(source, R.id.notice_selected, "field 'mNoticeSelect'");
    target.mNoticeSelect = finder.<TextView>castView(view, R.id.notice_selected, "field 'mNoticeSelect'");
    view = finder.findRequiredView(source, R.id.filter_item, "field 'mItem'");
    target.mItem = finder.<RelativeLayout>castView(view, R.id.filter_item, "field 'mItem'");
  }

  /**
   * Nulling the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.mNoticeType = null;
    target.mNoticeSelect = null;
    target.mItem = null;
  }
}
