/*
 * Shows and edits the signed-in user's profile. initData reads the user id and several display
 * values from shared preferences, loads the matching employee record, and fills the rows for
 * region, gender, birthday, department, phone, name and avatar. Tapping region, gender or birthday
 * opens a picker that stores the choice in a field and passes it to the injected presenter.
 * saveToLocal, the view callback for a finished update, writes that same field to the local
 * employee service and refreshes its row. Avatar changes go through the presenter's image choosing
 * and cropping, fed by onActivityResult, and come back through updateAvatarIV and
 * updateAvatarInDBAndIV.
 */
package com.talvevik.damingbai.ui.module_me;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.soundcloud.android.crop.Crop;
import com.talvevik.damingbai.R;
import com.talvevik.damingbai.db.entity.Employees;
import com.talvevik.damingbai.db.service.ServiceFactory;
import com.talvevik.damingbai.injector.component.DaggerUpdateProfileComponent;
import com.talvevik.damingbai.injector.module.UpdateProfileModule;
import com.talvevik.damingbai.presenter.UpdatePersonalPresenter;
import com.talvevik.damingbai.ui.BaseActivity;
import com.talvevik.damingbai.ui.iview.IUpdatePersonalView;
import com.talvevik.damingbai.ui.view.SettingItem;
import com.talvevik.damingbai.util.AvatarUtil;
import com.talvevik.damingbai.util.NetWorkUtils;
import com.talvevik.damingbai.util.SPUtil;

import java.io.File;
import java.util.Calendar;

import javax.inject.Inject;

/**
 * 用户信息界面
 */

public class ProfileActivity extends BaseActivity implements IUpdatePersonalView {

    @Bind(R.id.text_toolbar_title)
    TextView mToolbarTitle;

    @Bind(R.id.text_toolbar_right)
    TextView mToolbarRightTitle;



		@Bind(R.id.edit_province)
    SettingItem mEditProvince;

		@Bind(R.id.edit_avatar)
    RelativeLayout mAvatarItem;

    @Bind(R.id.iv_right_avatar)
    ImageView mAvatarIV;

    @Bind(R.id.edit_gender)
    SettingItem mEditGender;

    @Bind(R.id.edit_birthday)
    SettingItem mEditBirthDay;

    @Bind(R.id.m_user_dept)
    SettingItem mEditDept;

		@Bind(R.id.m_user_Name)
		SettingItem mUserName;

		@Bind(R.id.m_user_phoneNumber)
		SettingItem mPhoneNumber;


    /**
     * Set only by injection in initDependencyInjector, so initPresenter and every handler depend
     * on that having run first.
     */
    @Inject UpdatePersonalPresenter mPresenter;

    /**
     * Loaded once in initData from the employee service; the init helpers and
     * updateAvatarInDBAndIV read it.
     */
    private Employees employees;
    /**
     * region, birthDay and gender hold the latest picked values. saveToLocal persists whichever
     * one matches its saveItem, so each must be set before its presenter update call.
     */
    private String region;
    private String birthDay;
    private String userId;
    private boolean gender;
    /**
     * Seed date for the birthday picker, set in initBirthDay to the stored birthday or to now, so
     * editBirthday assumes initData has run.
     */
    private Calendar calendar;



		@Override
		public void initPresenter(){
			mPresenter.attachView(this);
			mPresenter.onCreate(this);
		}

		@Override
		public void initDependencyInjector(){
			DaggerUpdateProfileComponent.builder().
					updateProfileModule(new UpdateProfileModule())
					.activityModule(this.getActivityModule())
					.dMBComponent(getAppComponent())
					.build().inject(this);
		}


		@Override
    public int getContentLayoutResID() {
        return R.layout.activity_edit_profile;
    }

    @OnClick(R.id.btn_toolbar_back)
    void gotoBack(){
        finish();
    }

    @OnClick(R.id.edit_avatar)
    void onAvatarItemClicked() {
        // When offline, a toast is shown and the presenter is never asked to choose an image.
        if (NetWorkUtils.isNetworkAvailable(this)) {
            mPresenter.chooseOneImageAsAvatar();
        } else {
            Toast.makeText(this, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.edit_gender)
    void editGender(){
        new MaterialDialog.Builder(this)
                .title("性别")
                .items(R.array.gender_options)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                        // Any item other than "男" sets the flag to false, so the flag follows only
                        // that one string from the gender_options array.
                        if (charSequence.toString().equals("男")) {
                            gender = true;
                        } else {
                            gender = false;
                        }
                        // userId may be empty if the preference was missing when initData ran, so
                        // validUserId rereads it before each update.
                        validUserId();
                        mPresenter.updateGender(gender, userId);
                    }
                }).show();

    }

    @OnClick(R.id.edit_birthday)
    void editBirthday(){
        // calendar supplies the initial year, zero-based month and day, so the dialog opens on the
        // stored birthday or on today.
        DatePickerDialog dialog = new DatePickerDialog(this, DateSet,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
				// Capping the picker at the current time stops future dates from being chosen;
				// onDateSet checks again.
				dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

		@OnClick(R.id.edit_province)
		void editProvince(){
			// The row's shown text seeds the picker so it opens on the current region.
			String location = mEditProvince.getRightText();
			if(TextUtils.isEmpty(location)){
				location = "江苏苏州";
			}
			UserProvincesDialogFragment provincesDialogFragment = new UserProvincesDialogFragment();
			provincesDialogFragment.show(getSupportFragmentManager(), "provincesPicker");
			Bundle provincesBundle = new Bundle();
			provincesBundle.putString("location",location);
			provincesBundle.putString("title","选择所在地");
			provincesDialogFragment.setArguments(provincesBundle);
			provincesDialogFragment.setCallBack(new ProvincesPickerDialog.OnProvinceSetListener() {
				@Override
				public void onProvinceSet(String provinceStr) {
					// region is set before the update call so that saveToLocal writes and shows
					// this value.
					region = provinceStr;
					validUserId();
					mPresenter.updateRegion(provinceStr,userId);
				}
			});
		}

		/**
		 * Only rereads the "guid" preference when userId is null or empty; a value already set is
		 * kept.
		 */
		private void validUserId(){
			if(TextUtils.isEmpty(userId)){
				userId = SPUtil.getStringContentPreferences(this,"guid");
			}
		}
		@Override
		public void initData(){
			super.initData();
			mToolbarTitle.setText("我的资料");

			// This id keys both the employee lookup and every later update call.
			userId = SPUtil.getStringContentPreferences(this,"guid");
			employees = ServiceFactory.getEmployessService().getEmployeeByGuid(userId);

			initRegion();
			initGender();
			initBirthDay();

			String deptName = SPUtil.getStringContentPreferences(this,"userInOrg_departmentName");
			String phoneNumber = SPUtil.getStringContentPreferences(this,"userInOrg_phone");
			String userName = SPUtil.getStringContentPreferences(this,"userName");

			mEditDept.setRightText(deptName);
			mPhoneNumber.setRightText(phoneNumber);
			mUserName.setRightText(userName);


			String avatarStr = SPUtil.getStringContentPreferences(this,"avatar");
			// When no avatar string is stored, nothing is loaded and the layout's default image
			// stays.
			if(!(avatarStr.isEmpty())){
				AvatarUtil.setAvatarByGlide(this,avatarStr,mAvatarIV);
			}

		}

		private void initRegion(){
			region = employees.getRegion();
			if(!TextUtils.isEmpty(region)){
				mEditProvince.setRightText(region);
			}
		}

		private void initGender(){
			// Gender is a nullable Boolean: null leaves the row blank, true shows "男" and false
			// shows "女".
			if(employees.getGender()!=null){
				mEditGender.setRightText(employees.getGender()?"男":"女");
			}
		}

		/**
		 * Expects birthDay as year-month-day joined by "-". For "1990-03-07" the calendar gets
		 * year 1990, month index 2 and day 7, and the row shows "1990-3-7".
		 */
		private void initBirthDay(){
			birthDay = employees.getBirthday();
			if(TextUtils.isEmpty(birthDay)){
				calendar = Calendar.getInstance();
			}else{
				try {
					calendar = Calendar.getInstance();
					String[] date = birthDay.split("-");
					int year =Integer.valueOf(date[0]);
					// Calendar months are zero-based, so the stored month is shifted down by one
					// here and back up by one for display.
					int month = Integer.valueOf(date[1])-1;
					int day =  Integer.valueOf(date[2]);
					calendar.set(Calendar.YEAR,year);
					calendar.set(Calendar.MONTH,month);
					calendar.set(Calendar.DAY_OF_MONTH,day);
					int tmonth = month+1;
					mEditBirthDay.setRightText(year+"-"+tmonth+"-"+day);
				}catch (Exception e){
					e.printStackTrace();
					calendar = Calendar.getInstance();
				}
			}

		}

    DatePickerDialog.OnDateSetListener DateSet = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // The chosen date keeps the current time of day, and it is compared to now in
            // milliseconds.
            Calendar nowCalendar = Calendar.getInstance();
            nowCalendar.set(year,monthOfYear,dayOfMonth);
            long d = nowCalendar.getTime().getTime();
            if(d>System.currentTimeMillis()){
                Toast.makeText(ProfileActivity.this,"不能大于当前时间",Toast.LENGTH_SHORT).show();
            }else {
                nowCalendar.set(Calendar.YEAR, year);
                nowCalendar.set(Calendar.MONTH, monthOfYear);
                nowCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // monthOfYear is zero-based. Picking January 5, 2000 gives year 2000, month 0 and
                // day 5, producing "2000-1-5", the same form initBirthDay parses.
                birthDay = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                validUserId();
                mPresenter.updateBirthDay(birthDay, userId);
            }
        }
    };

		@Override
		public void saveToLocal(UpdatePersonalPresenter.saveItem saveItem){
			// Each case persists the matching field locally, then posts the row update and toast
			// with runOnUiThread, so this callback can run off the main thread.
			switch (saveItem){
				case 性别:
					ServiceFactory.getEmployessService().updateEmployGender(userId,gender);
					this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mEditGender.setRightText(gender ? "男" : "女");
							Toast.makeText(ProfileActivity.this, "更改性别成功", Toast.LENGTH_LONG).show();
						}
					});
					break;
				case 生日:
					// The birthday case rechecks userId here; the gender and region cases use it
					// as already set.
					validUserId();
					ServiceFactory.getEmployessService().updateEmlpoyBirthDay(userId,birthDay);
					this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mEditBirthDay.setRightText(birthDay);
							Toast.makeText(ProfileActivity.this, "更改生日成功", Toast.LENGTH_LONG).show();
						}
					});
					break;
				case 省份:
					ServiceFactory.getEmployessService().updateEmployRegion(userId,region);
					this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mEditProvince.setRightText(region);
							Toast.makeText(ProfileActivity.this, "更改地区成功", Toast.LENGTH_LONG).show();
						}
					});
					break;
			}
		}

		@Override
		public void updateAvatarIV(File newAvatarFile){
			// The file is decoded as a bitmap and center-cropped, then wrapped in a circular
			// RoundedBitmapDrawable before being shown.
			Glide.with(this).load(newAvatarFile).asBitmap().centerCrop().into(new BitmapImageViewTarget(mAvatarIV) {
				@Override
				protected void setResource(Bitmap resource) {
					RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources()
							, resource);
					circularBitmapDrawable.setCircular(true);
					mAvatarIV.setImageDrawable(circularBitmapDrawable);
				}
			});
		}

		@Override
		public void updateAvatarInDBAndIV(String newUrl){
			// Without a loaded employee record, nothing is saved and the image is not refreshed.
			if(employees != null) {
				employees.setAvatar(newUrl);
				ServiceFactory.getEmployessService().updateEmploy(employees);
				AvatarUtil.setAvatarByGlide(this,newUrl,mAvatarIV);
			}
		}

		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// Results with request codes 291 or 294 go to the presenter's image-choice handler,
			// and a successful crop goes to cropImage. Results that are not RESULT_OK are ignored.
			if(resultCode == Activity.RESULT_OK){
				if(requestCode == 291
						||requestCode == 294){
					mPresenter.submitImageChooseResult(requestCode,data);
				}
			}
			if(resultCode == Activity.RESULT_OK
					&& requestCode == Crop.REQUEST_CROP){
				mPresenter.cropImage(data);
			}

		}
}
