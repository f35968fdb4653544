/*
 * Builds each tag's look in code: a rounded light grey outline, density-scaled padding and a
 * single line of text.
 */
package com.talvevik.damingbai.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

/**
 * One tag of a TagListView: its title in a rounded grey frame.
 */
public class TagView extends TextView {

    public TagView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(4 * density);
        // The stroke is at least 1px, so on densities below 1 the outline is not truncated to
        // zero.
        background.setStroke(Math.max(1, (int) density), Color.LTGRAY);
        setBackgroundDrawable(background);
        setPadding((int) (10 * density), (int) (4 * density), (int) (10 * density), (int) (4 * density));
        setSingleLine();
    }
}
