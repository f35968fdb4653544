/*
 * Base activity-scoped component that depends on DMBComponent. It exposes the Context supplied by
 * ActivityModule and an inject method for BaseActivity, and the screen components extend it to get
 * both.
 */
package com.talvevik.damingbai.injector.component;

import android.content.Context;

import com.talvevik.damingbai.injector.ActivityScope;
import com.talvevik.damingbai.injector.module.ActivityModule;
import com.talvevik.damingbai.ui.BaseActivity;

import dagger.Component;

/**
 * Description ： Activity级别的Component，提供Activity的依赖需求
 */
@ActivityScope
@Component(dependencies = DMBComponent.class,
        modules = ActivityModule.class)
public interface ActivityComponent {

    void inject(BaseActivity activity);

    Context context();
}
