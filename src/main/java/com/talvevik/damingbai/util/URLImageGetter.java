package com.talvevik.damingbai.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Loads the pictures of an HTML text with Glide. Each picture starts empty and, once loaded, is put
 * in place (scaled down to the TextView's width if wider) and the TextView is laid out again.
 */
public class URLImageGetter implements Html.ImageGetter {

    private Context mContext;
    private TextView mTextView;

    public URLImageGetter(Context context, TextView textView, String html) {
        this.mContext = context;
        this.mTextView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        final LevelListDrawable drawable = new LevelListDrawable();
        Glide.with(mContext).load(source).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                int width = resource.getWidth();
                int height = resource.getHeight();
                int maxWidth = mTextView.getWidth();
                if (maxWidth > 0 && width > maxWidth) {
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                drawable.addLevel(1, 1, new BitmapDrawable(mContext.getResources(), resource));
                drawable.setBounds(0, 0, width, height);
                drawable.setLevel(1);
                mTextView.setText(mTextView.getText());
            }
        });
        return drawable;
    }
}
