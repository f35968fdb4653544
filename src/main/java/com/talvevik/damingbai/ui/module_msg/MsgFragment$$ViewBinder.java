/*
 * Binds the message fragment's views after its layout is inflated. bind finds each view by
 * resource id in source, casts it to the field's type and stores it on the target; it then
 * attaches click listeners that call gotoScan and gotoChat on the fragment. unbind sets the seven
 * view fields back to null. bind must run before the fragment reads any of these fields, and after
 * unbind they are null again.
 */
package com.talvevik.damingbai.ui.module_msg;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvevik.damingbai.R;
import com.talvevik.damingbai.ui.view.EasyConversationList;

public class MsgFragment$$ViewBinder<T extends MsgFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // 获取view
    view = (View) finder.findRequiredView(source, R.id.text_toolbar_title,
        "field 'mToolbarTitle'");
    // findRequiredView throws if the id is missing from source, and castView throws on a type
    // mismatch; the quoted field name goes into the error message.
    target.mToolbarTitle = (TextView) finder.castView(view, R.id.text_toolbar_title, "field 'mToolbarTitle'");
    view = (View) finder.findRequiredView(source, R.id.list_conversation,
        "field 'mConversationLV'");
    target.mConversationLV = (EasyConversationList) finder.castView(view, R.id.list_conversation, "field 'mConversationLV'");
    view = (View) finder.findRequiredView(source, R.id.fl_error_item, "field 'mErrorLayout'");
    target.mErrorLayout = (FrameLayout) finder.castView(view, R.id.fl_error_item, "field 'mErrorLayout'");
    view = (View) finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mEmptyView = (LinearLayout) finder.castView(view, R.id.empty_view, "field 'mEmptyView'");
    view = (View) finder.findRequiredView(source, R.id.ease_mob_unavailable, "field 'mEaseMobUnavailable'");
    target.mEaseMobUnavailable = (LinearLayout) finder.castView(view, R.id.ease_mob_unavailable, "field 'mEaseMobUnavailable'");
    view = (View) finder.findRequiredView(source, R.id.tip_text, "field 'tipText'");
    target.tipText = (TextView) finder.castView(view, R.id.tip_text, "field 'tipText'");
    view = (View) finder.findRequiredView(source, R.id.msg_swipe_refresh_view, "field 'mRefreshView'");
    target.mRefreshView = (SwipeRefreshLayout) finder.castView(view, R.id.msg_swipe_refresh_view, "field 'mRefreshView'");
    // 控件的监听事件
    view = (View) finder.findRequiredView(source, R.id.image_toolbar_scan, "method 'gotoScan'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener drops repeated clicks that arrive before the first click has
      // been handled, so a double tap starts only one scan.
      @Override
      public void doClick(View view) {
        target.gotoScan();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.image_toolbar_add, "method 'gotoChat'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Calls the fragment's gotoChat, which checks availability itself before it opens
        // anything.
        target.gotoChat();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling these fields drops the fragment's references to the old view hierarchy. The
    // listeners set in bind are not removed here.
    target.mToolbarTitle = null;
    target.mConversationLV = null;
    target.mErrorLayout = null;
    target.mEmptyView = null;
    target.mEaseMobUnavailable = null;
    target.tipText = null;
    target.mRefreshView = null;
  }
}
