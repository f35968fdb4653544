package com.talvevik.damingbai.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * A bottom tab. Being a RadioButton, it lets its RadioGroup report the checked id; setHasTip draws
 * a red dot at the top right of its icon.
 */
public class TabView extends RadioButton {

    private boolean mHasTip;
    private Paint mTipPaint;

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTipPaint.setColor(Color.RED);
    }

    public void setHasTip(boolean hasTip) {
        mHasTip = hasTip;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mHasTip) {
            float radius = 4 * getResources().getDisplayMetrics().density;
            Drawable icon = getCompoundDrawables()[1];
            float iconHalfWidth = icon != null ? icon.getBounds().width() / 2f : 2 * radius;
            canvas.drawCircle(getWidth() / 2f + iconHalfWidth, getPaddingTop() + radius, radius, mTipPaint);
        }
    }
}
