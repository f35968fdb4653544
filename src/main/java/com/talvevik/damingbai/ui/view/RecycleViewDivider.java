/*
 * Draws a divider after each list item: getItemOffsets reserves mDividerHeight pixels past every
 * child along the orientation, and onDraw paints a rectangle of that size into the reserved gap.
 * Both methods branch on the same mOrientation test, so the space and the drawing stay in step;
 * any value other than LinearLayoutManager.VERTICAL is treated as horizontal.
 */
package com.talvevik.damingbai.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talvevik.damingbai.R;

/**
 * A line after every item of a LinearLayoutManager list: below each row of a VERTICAL list, to the
 * right of each column of a HORIZONTAL one.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private int mOrientation;
    private int mDividerHeight;
    private Paint mPaint;

    /**
     * A 1px line in color_divide_line_grey.
     */
    public RecycleViewDivider(Context context, int orientation) {
        this(context, orientation, 1, R.color.color_divide_line_grey);
    }

    /**
     * @param dividerHeight thickness in px
     * @param dividerColor  a color resource id
     */
    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        mOrientation = orientation;
        mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // dividerColor is a resource id resolved once here, so a raw color int passed in would be
        // read as an id.
        mPaint.setColor(ContextCompat.getColor(context, dividerColor));
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The gap goes below the item in a vertical list and to its right otherwise; with the
        // default height of 1, a vertical row gets a 1px bottom offset.
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // Starting past the child's bottom margin puts the line in the offset reserved for
                // this child instead of over its margin space.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + mDividerHeight, mPaint);
            } else {
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + mDividerHeight,
                        parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
