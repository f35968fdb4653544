/*
 * Connects RegisterActivity to its container view. bind finds the view with id fragment_container
 * in the source, casts it to FrameLayout and stores it in mFrameLayout. unbind sets the field back
 * to null.
 */
package com.talvevik.damingbai.ui.module_other;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.talvevik.damingbai.R;

public class RegisterActivity$$ViewBinder<T extends com.talvevik.damingbai.ui.module_other.RegisterActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the layout has no such id,
        // so a bound mFrameLayout is never silently null.
        view = finder.findRequiredView(source, R.id.fragment_container, "field 'mFrameLayout'");
        target.mFrameLayout = (FrameLayout) finder.castView(view, R.id.fragment_container, "field 'mFrameLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mFrameLayout = null;
    }
}
