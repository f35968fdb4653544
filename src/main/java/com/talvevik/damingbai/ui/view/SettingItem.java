/*
 * Compound settings row: it inflates a layout with a title, a left icon, a right arrow image and
 * right text, binds them to fields, then applies the XML attributes. The setters for the title,
 * the right text and arrow visibility can change the row afterwards. The one-argument constructor
 * inflates nothing and binds no views.
 */
package com.talvevik.damingbai.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talvevik.damingbai.R;

public class SettingItem extends RelativeLayout {
    @Bind(R.id.text_setting_title)
    TextView mSettingTitle;
    @Bind(R.id.image_setting_arrow)
    ImageView mSettingIcon_arrow;
    @Bind(R.id.image_setting_icon)
    ImageView mSettingIcon;
    @Bind(R.id.text_setting_right)
    TextView mTextRight;

    private String mTitlestr;
    private String mRightTextstr;
    private boolean settingarrow;
    private int textSize;
    private Drawable left_drawable;
    private Drawable right_drawable;

    public SettingItem(Context context) {
        super(context);
    }

    public SettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.setting_menu_item, this);
        ButterKnife.bind(this, view);
        // All attributes are read into fields first, and the array is recycled before any view
        // changes, since a recycled array must not be read again.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SettingItem, 0, 0);
        mTitlestr = ta.getString(R.styleable.SettingItem_caption);
        // hasArrow defaults to true when the attribute is absent.
        settingarrow = ta.getBoolean(R.styleable.SettingItem_hasArrow, true);
        textSize = ta.getDimensionPixelSize(R.styleable.SettingItem_labelSize, 16);
        left_drawable = ta.getDrawable(R.styleable.SettingItem_leftIcon);
        right_drawable = ta.getDrawable(R.styleable.SettingItem_rightIcon);
        mRightTextstr = ta.getString(R.styleable.SettingItem_rightText);
        ta.recycle();
        if (left_drawable != null) {
            setLeftIcon(left_drawable);
        }
        // With hasArrow false, a given rightIcon replaces the arrow image, and with no rightIcon
        // the arrow is hidden below. With hasArrow true the arrow stays as the layout has it and
        // rightIcon is ignored.
        if (!settingarrow && right_drawable != null) {
            setRgithIcon(right_drawable);
        }

        if (!TextUtils.isEmpty(mTitlestr)) {
            setTitleText(mTitlestr);
        }
        if (!settingarrow && right_drawable == null) {
            hideArrow();
        }
        if (!TextUtils.isEmpty(mRightTextstr)){
            setRightText(mRightTextstr);
        }

    }
    public void setTitleText(String titleText){
        mSettingTitle.setText(titleText);
    }
    public void hideArrow(){
        // INVISIBLE rather than GONE, so the arrow still takes up its space in the row.
        mSettingIcon_arrow.setVisibility(INVISIBLE);
    }
    public void setRightText(String rightText){
        // Shows the right text view as well as setting it, so the text appears whatever its
        // visibility was before.
        mTextRight.setVisibility(VISIBLE);
        mTextRight.setText(rightText);
    }
    public String getRightText(){
        return mTextRight.getText().toString();
    }

    private void setLeftIcon(Drawable drawable) {
        mSettingIcon.setVisibility(VISIBLE);
        mSettingIcon.setImageDrawable(drawable);
    }

    private void setRgithIcon(Drawable drawable) {
        mSettingIcon_arrow.setImageDrawable(drawable);
    }
}
