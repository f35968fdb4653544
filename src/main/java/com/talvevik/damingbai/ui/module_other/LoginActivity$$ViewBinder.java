/*
 * Binds LoginActivity's phone and password EditTexts and its service-number TextView. It routes
 * the service-number, login, forgot-password and register buttons to their handlers through
 * DebouncingOnClickListener, which ignores rapid repeat clicks so a double tap does not run a
 * handler twice. Every id is a required lookup, so a layout missing any of them fails during bind
 * instead of on first use.
 */
package com.talvevik.damingbai.ui.module_other;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvevik.damingbai.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.edit_phone, "field 'mPhoneNumberET'");
    target.mPhoneNumberET = (EditText) finder.castView(view, R.id.edit_phone, "field 'mPhoneNumberET'");
    view = (View) finder.findRequiredView(source, R.id.edit_pwd, "field 'mPasswordET'");
    target.mPasswordET = (EditText) finder.castView(view, R.id.edit_pwd, "field 'mPasswordET'");
    // The service-number view is both stored as a field and wired as a button, so one lookup
    // serves both.
    view = (View) finder.findRequiredView(source, R.id.btn_service_tel_number, "field 'mServiceNumberTV' and method 'onServiceTelClicked'");
    target.mServiceNumberTV = (TextView) finder.castView(view, R.id.btn_service_tel_number, "field 'mServiceNumberTV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onServiceTelClicked();
      }
    });
    // Login, forgot-password and register are looked up only to attach listeners and are not kept
    // in fields.
    view = (View) finder.findRequiredView(source, R.id.btn_login, "method 'onLoginBtnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLoginBtnClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_forgot_pwd, "method 'onRetrievePwdBtnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRetrievePwdBtnClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_register_account, "method 'onRegisterBtnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRegisterBtnClicked();
      }
    });
  }

  /**
   * Only the three stored fields are cleared; the listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mPhoneNumberET = null;
    target.mPasswordET = null;
    target.mServiceNumberTV = null;
  }
}
