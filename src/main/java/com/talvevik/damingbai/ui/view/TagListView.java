/*
 * Flow layout for tags: setTags replaces all children with one TagView per Tag, onMeasure and
 * onLayout walk the children with the same wrapping rule, and onClick forwards a tap together with
 * its Tag. onMeasure sizes the view from that walk, and onLayout repeats it against the final
 * width, so the two rules must change together or children land outside the measured rows.
 */
package com.talvevik.damingbai.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Lays its tags out left to right, wrapping onto a new row when one does not fit. Each TagView
 * carries its Tag as the view tag, and a tap hands both to the OnTagClickListener.
 */
public class TagListView extends ViewGroup implements View.OnClickListener {

    private OnTagClickListener mOnTagClickListener;
    private int mSpacing;

    public TagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void setTags(List<Tag> tags) {
        removeAllViews();
        // A null list throws here, after the old children have already been removed.
        for (Tag tag : tags) {
            TagView tagView = new TagView(getContext());
            tagView.setText(tag.getTitle());
            tagView.setTag(tag);
            tagView.setOnClickListener(this);
            addView(tagView);
        }
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.mOnTagClickListener = onTagClickListener;
    }

    @Override
    public void onClick(View v) {
        if (mOnTagClickListener != null) {
            mOnTagClickListener.onTagClick((TagView) v, (Tag) v.getTag());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an unspecified width nothing wraps, so every tag goes on a single row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The check that x is past the left padding keeps the first tag of a row in place even
            // when it is wider than the space, so a too-wide tag gets its own row instead of
            // leaving an empty one before it.
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxWidth) {
                x = getPaddingLeft();
                y += rowHeight + mSpacing;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth();
            // usedWidth is recorded before the trailing spacing, so the last tag of a row adds no
            // gap; tags 50 and 60 wide with 8px spacing and no padding give 50 + 8 + 60 = 118.
            usedWidth = Math.max(usedWidth, x);
            x += mSpacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(usedWidth + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + rowHeight + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxWidth) {
                x = getPaddingLeft();
                y += rowHeight + mSpacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + mSpacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }

    public interface OnTagClickListener {
        void onTagClick(TagView tagView, Tag tag);
    }
}
