/*
 * Draws the LETTERS column as equal horizontal bands and maps touches onto the same bands:
 * onTouchEvent turns the finger's y into a band index, stores it in choose and asks for a redraw,
 * and onDraw paints the letter at choose in the highlight color. The listener and the popup
 * TextView are both optional; with neither set, a touch still moves the highlight.
 */
package com.talvevik.damingbai.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.talvevik.damingbai.R;

/**
 * Letter index beside a list. Touching or sliding over a letter reports it to the listener and
 * shows it in the TextView given by setTextView, which hides again when the finger lifts.
 */
public class SideBar extends View {

    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    private TextView mTextDialog;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // Index of the letter under the finger, -1 when none.
    private int choose = -1;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each letter gets an equal share of the height, so a 270px view gives its 27 letters 10px
        // each.
        float singleHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(ContextCompat.getColor(getContext(),
                    i == choose ? R.color.color_action_blue : R.color.color_label_black));
            float x = getWidth() / 2f - paint.measureText(LETTERS[i]) / 2f;
            // Adding half a band reaches the band's middle, and subtracting the midpoint of ascent
            // and descent centers the text itself there rather than its baseline.
            float y = singleHeight * i + singleHeight / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This uses the same band mapping as onDraw: y = 25 on a 270px view gives 25 / 270 * 27 =
        // 2.5, which truncates to 2, the letter C. Points past the bottom edge give 27 or more and
        // fail the range check, while the cast truncates toward zero, so a y just above the top
        // still maps to A.
        int c = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                invalidate();
                break;
            default:
                // The listener fires only when the index changes, so a slide that stays within one
                // band reports its letter once, not on every move event.
                if (c != choose && c >= 0 && c < LETTERS.length) {
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[c]);
                    }
                    if (mTextDialog != null) {
                        mTextDialog.setText(LETTERS[c]);
                        mTextDialog.setVisibility(View.VISIBLE);
                    }
                    choose = c;
                    invalidate();
                }
                break;
        }
        // Returning true for every event keeps this view receiving the rest of the gesture after
        // ACTION_DOWN.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
