/*
 * Binds the eight views of an invitation row into ApplyListAdapter.ViewHolder and releases them.
 * bind looks up each view by resource ID in the source and casts it into the matching field,
 * reporting a missing view by field name; unbind sets all eight fields to null.
 */
package com.talvevik.damingbai.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvevik.damingbai.R;

public class ApplyListAdapter$ViewHolder$$ViewBinder<T extends ApplyListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    // The reason field is bound to the view with ID message, so that view is where the adapter
    // writes the request text.
    view = finder.findRequiredView(source, R.id.message, "field 'reason'");
    target.reason = finder.castView(view, R.id.message, "field 'reason'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.btn_agree, "field 'agree'");
    target.agree = finder.castView(view, R.id.btn_agree, "field 'agree'");
    view = finder.findRequiredView(source, R.id.btn_refuse, "field 'refuse'");
    target.refuse = finder.castView(view, R.id.btn_refuse, "field 'refuse'");
    view = finder.findRequiredView(source, R.id.text_status, "field 'status'");
    target.status = finder.castView(view, R.id.text_status, "field 'status'");
    // The group container and group name views are bound for every row, even when it is not a
    // group request; the adapter hides the container for those rows.
    view = finder.findRequiredView(source, R.id.ll_group, "field 'groupContainer'");
    target.groupContainer = finder.castView(view, R.id.ll_group, "field 'groupContainer'");
    view = finder.findRequiredView(source, R.id.tv_groupName, "field 'groupName'");
    target.groupName = finder.castView(view, R.id.tv_groupName, "field 'groupName'");
  }

  @Override public void unbind(T target) {
    target.avatar = null;
    target.reason = null;
    target.name = null;
    target.agree = null;
    target.refuse = null;
    target.status = null;
    target.groupContainer = null;
    target.groupName = null;
  }
}
