/*
 * Wires the registration password step on top of the set-password base binder. bind runs the
 * parent's binding first, then stores tv_phone_number in mPhoneNumber. The back button calls
 * onNavigateBackBtnClicked and the start button calls onStartBtnClicked. unbind runs the parent's
 * unbind, then clears mPhoneNumber.
 */
package com.talvevik.damingbai.ui.module_other;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvevik.damingbai.R;

public class RegisterSetPwdFragment$$ViewBinder<T extends com.talvevik.damingbai.ui.module_other.RegisterSetPwdFragment>
        extends com.talvevik.damingbai.ui.module_other.BaseSetPwdFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binds the inherited fields before this class adds its own. unbind keeps the
        // same order by calling super.unbind first.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'mPhoneNumber'");
        target.mPhoneNumber = (TextView) finder.castView(view, R.id.tv_phone_number, "field 'mPhoneNumber'");
        view = finder.findRequiredView(source, R.id.btn_navigate_back, "method 'onNavigateBackBtnClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavigateBackBtnClicked();
            }
        });
        // The start button is the one that submits the chosen password in this step. Its listener
        // is debounced like the back button's.
        view = finder.findRequiredView(source, R.id.btn_start_main, "method 'onStartBtnClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStartBtnClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mPhoneNumber = null;
    }
}
