/*
 * Connects the person page's views to its fields and click handlers. bind looks up each view by id
 * in the source, casts it to the field's type and stores it on the target. It then attaches
 * listeners that call gotoEditProfile, onSendMsgBtnClicked and gotoBack. unbind clears the fields
 * that bind filled, so it only makes sense after bind on the same target.
 */
package com.talvevik.damingbai.ui.module_me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvevik.damingbai.R;

/**
 * T is any PersonPageActivity, and its fields are written directly, so they must stay non-private
 * and in this package.
 */
public class PersonPageActivity$$ViewBinder<T extends PersonPageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting this description when the layout has no view
    // with the id, so a renamed id breaks binding as soon as the page is bound rather than later.
    view = finder.findRequiredView(source, R.id.profile_header_layout, "field 'mHeaderLayout'");
    // castView casts the found view to the field's declared type, here RelativeLayout for
    // mHeaderLayout.
    target.mHeaderLayout = finder.castView(view, R.id.profile_header_layout, "field 'mHeaderLayout'");
    view = finder.findRequiredView(source, R.id.image_avatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.image_avatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.text_user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.text_user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.text_user_gender, "field 'mGender'");
    target.mGender = finder.castView(view, R.id.text_user_gender, "field 'mGender'");
    view = finder.findRequiredView(source, R.id.item_enterprise, "field 'mEnterPriseItem'");
    target.mEnterPriseItem = finder.castView(view, R.id.item_enterprise, "field 'mEnterPriseItem'");
    view = finder.findRequiredView(source, R.id.text_person_name, "field 'mPersonName'");
    target.mPersonName = finder.castView(view, R.id.text_person_name, "field 'mPersonName'");
    view = finder.findRequiredView(source, R.id.text_person_phone_number, "field 'mPhoneNumber'");
    target.mPhoneNumber = finder.castView(view, R.id.text_person_phone_number, "field 'mPhoneNumber'");
    view = finder.findRequiredView(source, R.id.text_person_phone_number1, "field 'mPhoneNumber1'");
    target.mPhoneNumber1 = finder.castView(view, R.id.text_person_phone_number1, "field 'mPhoneNumber1'");
    view = finder.findRequiredView(source, R.id.text_person_deptname, "field 'mDeptName'");
    target.mDeptName = finder.castView(view, R.id.text_person_deptname, "field 'mDeptName'");
    view = finder.findRequiredView(source, R.id.text_person_address, "field 'mRegion'");
    target.mRegion = finder.castView(view, R.id.text_person_address, "field 'mRegion'");
    // One lookup serves both the field and the click handler, so the description names both.
    view = finder.findRequiredView(source, R.id.text_edit_profile, "field 'mEditProfile' and method 'gotoEditProfile'");
    target.mEditProfile = finder.castView(view, R.id.text_edit_profile, "field 'mEditProfile'");
    // The debouncing listener ignores a click that arrives right after another, so a quick double
    // tap opens the profile editor only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoEditProfile();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_send_msg, "field 'btn_sen_msg' and method 'onSendMsgBtnClicked'");
    target.btn_sen_msg = finder.castView(view, R.id.btn_send_msg, "field 'btn_sen_msg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendMsgBtnClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.text_action, "field 'mActionTV'");
    target.mActionTV = finder.castView(view, R.id.text_action, "field 'mActionTV'");
    view = finder.findRequiredView(source, R.id.region_layout, "field 'region_layout'");
    target.region_layout = finder.castView(view, R.id.region_layout, "field 'region_layout'");
    // The back image has only a click handler and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.image_person_page_back, "method 'gotoBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are nulled; the click listeners stay on the views and still hold the target.
    target.mHeaderLayout = null;
    target.mAvatar = null;
    target.mUserName = null;
    target.mGender = null;
    target.mEnterPriseItem = null;
    target.mPersonName = null;
    target.mPhoneNumber = null;
    target.mPhoneNumber1 = null;
    target.mDeptName = null;
    target.mRegion = null;
    target.mEditProfile = null;
    target.btn_sen_msg = null;
    target.mActionTV = null;
    target.region_layout = null;
  }
}
