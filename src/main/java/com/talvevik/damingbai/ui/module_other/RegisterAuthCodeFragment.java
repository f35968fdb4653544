/*
 * First registration step. It reuses the auth-code base fragment's input and validation, triggered
 * by the register button. It turns two character ranges of the legal notice into tappable links. A
 * tap on either link asks the host activity to open the service or privacy document.
 */
package com.talvevik.damingbai.ui.module_other;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talvevik.damingbai.R;
import com.talvevik.damingbai.ui.iview.IRegisterView;

public class RegisterAuthCodeFragment extends BaseAuthCodeFragment {

    @Bind(R.id.copyright_text)
    TextView mLegalTV;

    @Override
    public int getContentLayoutResID() {
        return R.layout.fragment_authcode;
    }

    @OnClick(R.id.btn_register)
    void onRegisterBtnClicked() {
        // validateInputField is inherited from the base fragment, which decides what happens once
        // the input passes.
        validateInputField();
    }

    @Override
    public void initView() {
        SpannableString sp = new SpannableString(getString(R.string.str_label_copyright_line2));
        // The offsets index characters of the string resource, so they must match its text in
        // every translation. A range past the string's length makes setSpan throw
        // IndexOutOfBoundsException.
        sp.setSpan(new NoLineClickSpan(LegalInfoActivity.LEGAL_SERVICE_FILE), 11, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new NoLineClickSpan(LegalInfoActivity.LEGAL_PRIVATE_FILE), 18, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mLegalTV.setText(sp);
        // Without LinkMovementMethod the TextView does not deliver taps to ClickableSpan. The
        // links would be drawn but would do nothing.
        mLegalTV.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Draws its range in the paint's link color without underline. On tap it reports the file type
     * it was built with to the host activity.
     */
    private class NoLineClickSpan extends ClickableSpan {

        private int type;

        public NoLineClickSpan(int type) {
            this.type = type;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setColor(paint.linkColor);
            paint.setUnderlineText(false);
        }

        /**
         * Casting the host to IRegisterView means this fragment only works inside an activity that
         * implements it, such as RegisterActivity. Any other host throws ClassCastException on
         * tap.
         */
        @Override
        public void onClick(View widget) {
            ((IRegisterView) getActivity()).enterProtocolPage(type);
        }
    }

    private class URLSpanNoUnderline extends URLSpan {

        int type;
        public URLSpanNoUnderline(String url, int type) {
            super(url);
            this.type = type;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The parent sets the link color and underline first. Turning underline off afterwards
            // keeps the color but drops the line.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }
}
