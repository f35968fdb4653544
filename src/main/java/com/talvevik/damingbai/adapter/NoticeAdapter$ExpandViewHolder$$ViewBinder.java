/*
 * Connects the views of an expandable notice card to the fields of NoticeAdapter.ExpandViewHolder
 * when that holder's constructor calls ButterKnife.bind, and clears them again in unbind. Each
 * field is found by its resource id under the source view and then cast to the field's declared
 * type, so the layout's view classes must match the field types.
 */
package com.talvevik.damingbai.adapter;

import android.view.View;

import com.talvevik.damingbai.R;

public class NoticeAdapter$ExpandViewHolder$$ViewBinder<T extends NoticeAdapter.ExpandViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so every
    // one of these ids must exist in the expandable card layout.
    view = finder.findRequiredView(source, R.id.expand_collapse, "field 'mCollapseBtn'");
    target.mCollapseBtn = finder.castView(view, R.id.expand_collapse, "field 'mCollapseBtn'");
    view = finder.findRequiredView(source, R.id.notice_content, "field 'mNoticeContent'");
    target.mNoticeContent = finder.castView(view, R.id.notice_content, "field 'mNoticeContent'");
    view = finder.findRequiredView(source, R.id.expand_layout, "field 'mExpandLayout'");
    target.mExpandLayout = finder.castView(view, R.id.expand_layout, "field 'mExpandLayout'");
    view = finder.findRequiredView(source, R.id.notice_title_color, "field 'mNoticeTitleColor'");
    // The field is declared as a plain View, so the found view is assigned without a cast.
    target.mNoticeTitleColor = view;
    view = finder.findRequiredView(source, R.id.notice_title, "field 'mNoticeTitle'");
    target.mNoticeTitle = finder.castView(view, R.id.notice_title, "field 'mNoticeTitle'");
    view = finder.findRequiredView(source, R.id.notice_public_time, "field 'mNoticeTime'");
    target.mNoticeTime = finder.castView(view, R.id.notice_public_time, "field 'mNoticeTime'");
    view = finder.findRequiredView(source, R.id.notice_type_icon, "field 'mTypeIcon'");
    target.mTypeIcon = finder.castView(view, R.id.notice_type_icon, "field 'mTypeIcon'");
    view = finder.findRequiredView(source, R.id.notice_item, "field 'mItem'");
    target.mItem = finder.castView(view, R.id.notice_item, "field 'mItem'");
  }

  @Override public void unbind(T target) {
    // Drops the holder's references to all eight views that bind filled.
    target.mCollapseBtn = null;
    target.mNoticeContent = null;
    target.mExpandLayout = null;
    target.mNoticeTitleColor = null;
    target.mNoticeTitle = null;
    target.mNoticeTime = null;
    target.mTypeIcon = null;
    target.mItem = null;
  }
}
