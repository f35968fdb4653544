/*
 * Binds and clears the single view field of FragmentWorkEnable: bind looks up
 * R.id.recyclerview_enable in source, failing if it is absent, and stores it cast to RecyclerView;
 * unbind sets it back to null.
 */
package com.talvevik.damingbai.ui.module_work;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.talvevik.damingbai.R;

public class FragmentWorkEnable$$ViewBinder<T extends FragmentWorkEnable> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerview_enable, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerview_enable, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
    }
}
