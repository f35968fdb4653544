/*
 * Looks up each view the profile screen needs in the inflated source by resource id, casts it to
 * the field's type and assigns it to the target activity. Four of those views also get click
 * listeners that call back into the activity's handler methods. Each lookup is required, so bind
 * must run after the layout is in place. unbind later clears the stored view references, and the
 * two methods share nothing beyond the target's fields.
 */
package com.talvevik.damingbai.ui.module_me;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvevik.damingbai.R;
import com.talvevik.damingbai.ui.view.SettingItem;

public class ProfileActivity$$ViewBinder<T extends com.talvevik.damingbai.ui.module_me.ProfileActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, so each listener below is attached to the view
    // found just before it.
    View view;
    view = finder.findRequiredView(source, R.id.text_toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.text_toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.text_toolbar_right, "field 'mToolbarRightTitle'");
    target.mToolbarRightTitle = finder.castView(view, R.id.text_toolbar_right, "field 'mToolbarRightTitle'");
    // The description names both the field and the handler, so a failed lookup reports every
    // binding that depends on this id.
    view = finder.findRequiredView(source, R.id.edit_province, "field 'mEditProvince' and method 'editProvince'");
    target.mEditProvince = finder.castView(view, R.id.edit_province, "field 'mEditProvince'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one rapid double
    // tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editProvince();
      }
    });
    view = finder.findRequiredView(source, R.id.edit_avatar, "field 'mAvatarItem' and method 'onAvatarItemClicked'");
    target.mAvatarItem = finder.castView(view, R.id.edit_avatar, "field 'mAvatarItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarItemClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right_avatar, "field 'mAvatarIV'");
    target.mAvatarIV = finder.castView(view, R.id.iv_right_avatar, "field 'mAvatarIV'");
    view = finder.findRequiredView(source, R.id.edit_gender, "field 'mEditGender' and method 'editGender'");
    target.mEditGender = finder.castView(view, R.id.edit_gender, "field 'mEditGender'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editGender();
      }
    });
    view = finder.findRequiredView(source, R.id.edit_birthday, "field 'mEditBirthDay' and method 'editBirthday'");
    target.mEditBirthDay = finder.castView(view, R.id.edit_birthday, "field 'mEditBirthDay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editBirthday();
      }
    });
    view = finder.findRequiredView(source, R.id.m_user_dept, "field 'mEditDept'");
    target.mEditDept = finder.castView(view, R.id.m_user_dept, "field 'mEditDept'");
    view = finder.findRequiredView(source, R.id.m_user_Name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.m_user_Name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.m_user_phoneNumber, "field 'mPhoneNumber'");
    target.mPhoneNumber = finder.castView(view, R.id.m_user_phoneNumber, "field 'mPhoneNumber'");
    // The back button is bound only for its click handler and has no field, which is why unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_toolbar_back, "method 'gotoBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared here; the click listeners set in bind are left on their
    // views.
    target.mToolbarTitle = null;
    target.mToolbarRightTitle = null;
    target.mEditProvince = null;
    target.mAvatarItem = null;
    target.mAvatarIV = null;
    target.mEditGender = null;
    target.mEditBirthDay = null;
    target.mEditDept = null;
    target.mUserName = null;
    target.mPhoneNumber = null;
  }
}
