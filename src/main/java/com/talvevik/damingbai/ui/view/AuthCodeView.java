package com.talvevik.damingbai.ui.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

import com.talvevik.damingbai.R;

/**
 * The "send code" button. startTimer disables it and counts the seconds down on its text; when the
 * count ends, or onStop is called, the text from the layout comes back and it can be tapped again.
 */
public class AuthCodeView extends Button {

    private static final long COUNT_DOWN_MILLIS = 60 * 1000;

    private CountDownTimer mTimer;
    private CharSequence mText;

    public AuthCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startTimer() {
        mText = getText();
        setEnabled(false);
        mTimer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText(getContext().getString(R.string.views_auth_code_countdown, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                onStop();
            }
        }.start();
    }

    public void onStop() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mText != null) {
            setText(mText);
        }
        setEnabled(true);
    }
}
