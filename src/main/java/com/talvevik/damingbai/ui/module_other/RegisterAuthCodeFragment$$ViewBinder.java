/*
 * Extends the auth-code base binder. bind first runs the parent's binding, then stores the
 * legal-text view in mLegalTV. It also sends taps on the register button to onRegisterBtnClicked.
 * unbind clears the parent's fields first, then mLegalTV.
 */
package com.talvevik.damingbai.ui.module_other;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvevik.damingbai.R;

public class RegisterAuthCodeFragment$$ViewBinder<T extends com.talvevik.damingbai.ui.module_other.RegisterAuthCodeFragment>
        extends com.talvevik.damingbai.ui.module_other.BaseAuthCodeFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.copyright_text, "field 'mLegalTV'");
        target.mLegalTV = (TextView) finder.castView(view, R.id.copyright_text, "field 'mLegalTV'");
        view = finder.findRequiredView(source, R.id.btn_register, "method 'onRegisterBtnClicked'");
        // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself after
        // the first one. A quick double tap therefore runs validation once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRegisterBtnClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Only the field reference is cleared. The click listener stays attached to the register
        // button.
        target.mLegalTV = null;
    }
}
