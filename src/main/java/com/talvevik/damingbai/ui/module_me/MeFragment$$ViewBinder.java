/*
 * Connects a MeFragment to its profile views and four click targets: setting, avatar, feedback and
 * account. Each listener is debounced and calls the fragment method of the same purpose. The
 * setting and avatar views are stored in fields and also get listeners from a single lookup. The
 * feedback and account rows only get listeners. unbind clears the five view fields.
 */
package com.talvevik.damingbai.ui.module_me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvevik.damingbai.R;

public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The header layout is bound only as a field. MeFragment passes it along with the avatar image
    // to AvatarUtil when loading the avatar.
    view = finder.findRequiredView(source, R.id.profile_header_layout, "field 'mHeaderLayout'");
    target.mHeaderLayout = finder.castView(view, R.id.profile_header_layout, "field 'mHeaderLayout'");
    view = finder.findRequiredView(source, R.id.setting, "field 'mSetting' and method 'onSettingBtnClicked'");
    target.mSetting = finder.castView(view, R.id.setting, "field 'mSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onSettingBtnClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.image_avatar, "field 'mAvatar' and method 'onSelectAvatarBtnClicked'");
    target.mAvatar = finder.castView(view, R.id.image_avatar, "field 'mAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onSelectAvatarBtnClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.text_user_name, "field 'mUserNameTV'");
    target.mUserNameTV = finder.castView(view, R.id.text_user_name, "field 'mUserNameTV'");
    view = finder.findRequiredView(source, R.id.text_user_gender, "field 'mGenderTV'");
    target.mGenderTV = finder.castView(view, R.id.text_user_gender, "field 'mGenderTV'");
    // This view has no field, so only the click listener holds a reference to the fragment.
    view = finder.findRequiredView(source, R.id.feedback, "method 'onFeedBackBtnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onFeedBackBtnClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.account, "method 'onAccountBtnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onAccountBtnClicked();
      }
    });
  }

  /**
   * After this runs, the fragment code that writes to these views, such as setWidgetByMyInfo,
   * would hit null fields.
   */
  @Override public void unbind(T target) {
    target.mHeaderLayout = null;
    target.mSetting = null;
    target.mAvatar = null;
    target.mUserNameTV = null;
    target.mGenderTV = null;
  }
}
