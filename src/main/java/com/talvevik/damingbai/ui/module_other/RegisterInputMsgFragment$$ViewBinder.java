/*
 * Wires the name-entry step. It stores the edit_name field in mNameET. The back button calls
 * onNavigateBackBtnClicked and the next button calls onNextBtnClicked, each through a debouncing
 * listener. unbind clears only mNameET.
 */
package com.talvevik.damingbai.ui.module_other;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvevik.damingbai.R;

public class RegisterInputMsgFragment$$ViewBinder<T extends com.talvevik.damingbai.ui.module_other.RegisterInputMsgFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.edit_name, "field 'mNameET'");
        target.mNameET = (EditText) finder.castView(view, R.id.edit_name, "field 'mNameET'");
        // The same local is reused for each lookup. The button views are not kept in fields; they
        // are only given listeners.
        view = finder.findRequiredView(source, R.id.btn_navigate_back, "method 'onNavigateBackBtnClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavigateBackBtnClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_next, "method 'onNextBtnClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextBtnClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mNameET = null;
    }
}
