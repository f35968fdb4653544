/*
 * Wires the reset-password screen on top of the set-password base binder. The back button calls
 * onNavigateBackBtnClicked and the start button calls startMain. Both use debouncing listeners.
 */
package com.talvevik.damingbai.ui.module_other;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvevik.damingbai.R;

public class ResetPwdFragment$$ViewBinder<T extends com.talvevik.damingbai.ui.module_other.ResetPwdFragment>
        extends com.talvevik.damingbai.ui.module_other.BaseSetPwdFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.btn_navigate_back, "method 'onNavigateBackBtnClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavigateBackBtnClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_start_main, "method 'startMain'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startMain();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // This only delegates because the binder stores no view fields of its own. The two buttons
        // are looked up just to attach listeners.
        super.unbind(target);
    }
}
