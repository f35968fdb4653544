/*
 * Binds the four child views of a SettingItem to its fields and clears them again. bind looks up
 * each id in the given source, failing if the view is missing, and casts it to the field's type.
 * unbind sets every field back to null so the views are no longer held.
 */
package com.talvevik.damingbai.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvevik.damingbai.R;

public class SettingItem$$ViewBinder<T extends SettingItem> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when the id is absent.
    view = finder.findRequiredView(source, R.id.text_setting_title, "field 'mSettingTitle'");
    target.mSettingTitle = finder.castView(view, R.id.text_setting_title, "field 'mSettingTitle'");
    view = finder.findRequiredView(source, R.id.image_setting_arrow, "field 'mSettingIcon_arrow'");
    target.mSettingIcon_arrow = finder.castView(view, R.id.image_setting_arrow, "field 'mSettingIcon_arrow'");
    view = finder.findRequiredView(source, R.id.image_setting_icon, "field 'mSettingIcon'");
    target.mSettingIcon = finder.castView(view, R.id.image_setting_icon, "field 'mSettingIcon'");
    view = finder.findRequiredView(source, R.id.text_setting_right, "field 'mTextRight'");
    target.mTextRight = finder.castView(view, R.id.text_setting_right, "field 'mTextRight'");
  }

  @Override
  public void unbind(T target) {
    target.mSettingTitle = null;
    target.mSettingIcon_arrow = null;
    target.mSettingIcon = null;
    target.mTextRight = null;
  }
}
