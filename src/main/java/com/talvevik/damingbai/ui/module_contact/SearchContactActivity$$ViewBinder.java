/*
 * Connects a SearchContactActivity to its inflated layout. bind looks up seven required views by
 * id and casts each into the matching activity field. It then attaches debounced click listeners
 * to the back and confirm buttons, which call the activity's gotoBack and onConfirmBtnClicked.
 * unbind clears only the seven view fields and leaves the listeners on their buttons. Those fields
 * stay null until bind has run.
 */
package com.talvevik.damingbai.ui.module_contact;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvevik.damingbai.R;

public class SearchContactActivity$$ViewBinder<T extends SearchContactActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing from source; the
    // quoted text names the field or method in that failure message.
    view = finder.findRequiredView(source, R.id.search_editText, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.search_editText, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.liner_history_tag, "field 'mLinerHisTag'");
    target.mLinerHisTag = finder.castView(view, R.id.liner_history_tag, "field 'mLinerHisTag'");
    view = finder.findRequiredView(source, R.id.search_history_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.search_history_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tagview_list, "field 'mTagListView'");
    target.mTagListView = finder.castView(view, R.id.tagview_list, "field 'mTagListView'");
    view = finder.findRequiredView(source, R.id.liner_select_to_add_avatar, "field 'mLinearLayout'");
    target.mLinearLayout = finder.castView(view, R.id.liner_select_to_add_avatar, "field 'mLinearLayout'");
    view = finder.findRequiredView(source, R.id.avatar_select_to_add_recyclerview, "field 'mAvatarRecyclerView'");
    target.mAvatarRecyclerView = finder.castView(view, R.id.avatar_select_to_add_recyclerview, "field 'mAvatarRecyclerView'");
    view = finder.findRequiredView(source, R.id.select_to_add_avatar_count, "field 'mSelectAvatarCount'");
    target.mSelectAvatarCount = finder.castView(view, R.id.select_to_add_avatar_count, "field 'mSelectAvatarCount'");
    view = finder.findRequiredView(source, R.id.btn_toolbar_back, "method 'gotoBack'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap gives a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoBack();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_select_to_add_avatar, "method 'onConfirmBtnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmBtnClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views; the two button listeners
    // still hold target.
    target.searchView = null;
    target.mLinerHisTag = null;
    target.mRecyclerView = null;
    target.mTagListView = null;
    target.mLinearLayout = null;
    target.mAvatarRecyclerView = null;
    target.mSelectAvatarCount = null;
  }
}
