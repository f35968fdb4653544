/*
 * Binds the six views of a plain notice card to the matching fields of NoticeAdapter.ViewHolder,
 * looking each up by resource id under the source view and casting it to the field's type; unbind
 * sets the same fields back to null.
 */
package com.talvevik.damingbai.adapter;

import android.view.View;

import com.talvevik.damingbai.R;

public class NoticeAdapter$ViewHolder$$ViewBinder<T extends NoticeAdapter.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // mNoticeTitleColor is a plain View and needs no cast; a missing id makes findRequiredView
    // fail with the quoted field name.
    view = finder.findRequiredView(source, R.id.notice_title_color, "field 'mNoticeTitleColor'");
    target.mNoticeTitleColor = view;
    view = finder.findRequiredView(source, R.id.notice_title, "field 'mNoticeTitle'");
    target.mNoticeTitle = finder.castView(view, R.id.notice_title, "field 'mNoticeTitle'");
    view = finder.findRequiredView(source, R.id.notice_content, "field 'mNoticeContent'");
    target.mNoticeContent = finder.castView(view, R.id.notice_content, "field 'mNoticeContent'");
    view = finder.findRequiredView(source, R.id.notice_public_time, "field 'mNoticeTime'");
    target.mNoticeTime = finder.castView(view, R.id.notice_public_time, "field 'mNoticeTime'");
    view = finder.findRequiredView(source, R.id.notice_type_icon, "field 'mTypeIcon'");
    target.mTypeIcon = finder.castView(view, R.id.notice_type_icon, "field 'mTypeIcon'");
    view = finder.findRequiredView(source, R.id.notice_item, "field 'mItem'");
    target.mItem = finder.castView(view, R.id.notice_item, "field 'mItem'");
  }

  @Override public void unbind(T target) {
    // Clears the same six fields that bind filled.
    target.mNoticeTitleColor = null;
    target.mNoticeTitle = null;
    target.mNoticeContent = null;
    target.mNoticeTime = null;
    target.mTypeIcon = null;
    target.mItem = null;
  }
}
