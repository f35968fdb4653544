/*
 * Provides the login use case, built on the injected Repository, to an activity-scoped component.
 */
package com.talvevik.damingbai.injector.module;

import android.app.Activity;
import android.content.Context;

import com.talvevik.damingbai.domain.LoginUseCase;
import com.talvevik.damingbai.injector.ActivityScope;
import com.talvevik.damingbai.network.Repository;

import dagger.Module;
import dagger.Provides;

/*
* 登录
*
* */
@Module
public class LoginModule {

    private Context mContext;
    private Activity mActivity;

    /**
     * With only this two-argument constructor, Dagger cannot create the module by itself, so the
     * caller must pass an instance when building the component.
     */
    public LoginModule(Context context, Activity activity) {
        mContext = context;
        mActivity = activity;
    }

    @ActivityScope
    @Provides
    LoginUseCase provideGetLoginUseCase(Repository repository) {
        return new LoginUseCase(repository);
    }

}
