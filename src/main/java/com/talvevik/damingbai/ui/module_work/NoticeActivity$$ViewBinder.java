/*
 * Connects NoticeActivity's view fields and click handlers to its inflated layout. bind looks up
 * each view by id in the source. It casts four of those views into the target's fields and gives
 * three clickable views debounced listeners that call gotoSetting, filterMsg and gotoBack. unbind
 * clears only the four field references.
 */
package com.talvevik.damingbai.ui.module_work;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvevik.damingbai.R;

public class NoticeActivity$$ViewBinder<T extends com.talvevik.damingbai.ui.module_work.NoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is absent from the source, so every
    // id used here must exist in the layout.
    view = finder.findRequiredView(source, R.id.bell_swipe_layout, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.bell_swipe_layout, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, R.id.recyclerview_bell, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview_bell, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.filter_layout, "field 'filter_layout'");
    target.filter_layout = finder.castView(view, R.id.filter_layout, "field 'filter_layout'");
    // One lookup serves two uses here: the toolbar's right text is stored as a field and also made
    // clickable, which is why the description names both.
    view = finder.findRequiredView(source, R.id.text_toolbar_right, "field 'mRightText' and method 'gotoSetting'");
    target.mRightText = finder.castView(view, R.id.text_toolbar_right, "field 'mRightText'");
    // The debouncing listener suppresses rapid repeated taps, so one tap reaches the activity's
    // handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0
      ) {
        target.gotoSetting();
      }
    });
    // The filter and back buttons are never stored in fields; only their clicks are wired.
    view = finder.findRequiredView(source, R.id.notice_filter_btn, "method 'filterMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0
      ) {
        target.filterMsg();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_toolbar_back, "method 'gotoBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0
      ) {
        target.gotoBack();
      }
    });
  }

  /**
   * Listeners set in bind are not removed here; only the field references are nulled.
   */
  @Override public void unbind(T target) {
    target.mSwipeLayout = null;
    target.mRecyclerView = null;
    target.filter_layout = null;
    target.mRightText = null;
  }
}
