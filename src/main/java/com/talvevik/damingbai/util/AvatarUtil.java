/*
 * Produces round user avatars in two ways. The first is a coloured circle showing the last two
 * characters of a user name. The second is a Glide image load whose bitmap is turned into a
 * circular drawable before it is set on an ImageView. setAvatarAndHeaderByGlide2 posts that load
 * to the header view's message queue and loads nothing when the header view is null.
 */
package com.talvevik.damingbai.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.talvevik.damingbai.R;

public class AvatarUtil {
    public static TextDrawable getAvatarImgTextDrawable(Context context, String username) {
        if (username == null) {
            username = "";
        }
        // A null name was turned into "" above, so empty and one-character names are shown whole.
        if (TextUtils.isEmpty(username) || username.length() < 2) {
        } else {
            // Keeps the last two characters, e.g. "张三丰" becomes "三丰".
            username = username.substring(username.length() - 2, username.length());
        }
        // The font size comes from a dimension resource in pixels, and round() makes the drawable
        // a filled circle.
        TextDrawable.IBuilder drawableBuilder = TextDrawable.builder()
                .beginConfig()
                .fontSize((int) context.getResources().getDimension(R.dimen.dimen_drawable_avatar_text_large))
                .endConfig()
                .round();
        ColorGenerator colorGenerator = ColorGenerator.MATERIAL;
        // The colour is picked from the Material palette by the shortened text, so the same text
        // always gets the same colour.
        return drawableBuilder.build(username, colorGenerator.getColor(username));
    }

    public static void setAvatarByGlide(final Context context, String url, final ImageView imageView) {
        // asBitmap makes the target receive a Bitmap, which setResource needs, and the placeholder
        // shows until the load finishes.
        Glide.with(context)
                .load(url)
                .asBitmap() // make sure Glide doesn't load the GIFs
                .centerCrop()
                .placeholder(R.drawable.ease_default_avatar)
                .into(new BitmapImageViewTarget(imageView) {
                    // Overriding setResource replaces the target's default of setting the plain
                    // bitmap, so the image is only ever shown circular.
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * Performs the same circular load into imageView as setAvatarByGlide; headerImg is accepted
     * but not drawn into.
     */
    private static void setAvatarAndHeaderByGlide(final Context context, String url, final ImageView imageView, View headerImg) {

        Glide.with(context)
                .load(url)
                .asBitmap() // make sure Glide doesn't load the GIFs
                .centerCrop()
                .placeholder(R.drawable.ease_default_avatar)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * post runs the load later on the header view's UI thread, after the current message finishes,
     * rather than during this call.
     */
    public static void setAvatarAndHeaderByGlide2(final Context context, final String url, final ImageView imageView, final View headerImg) {
        // 通过 headerImg.post 延迟到下一次消息循环再加载
        if (headerImg != null) headerImg.post(new Runnable() {
            @Override
            public void run() {
                setAvatarAndHeaderByGlide(context, url, imageView, headerImg);
            }
        });
    }
}
