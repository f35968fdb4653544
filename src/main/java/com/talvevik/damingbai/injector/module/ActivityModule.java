/*
 * Exposes the Activity passed to the constructor as the Context binding; each call returns that
 * same stored instance.
 */
package com.talvevik.damingbai.injector.module;

import android.app.Activity;
import android.content.Context;

import com.talvevik.damingbai.injector.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @ActivityScope
    @Provides
    Context provideContext() {
        return activity;
    }
}
