/*
 * Fills the injected fields of a RegisterActivity. injectMembers first lets the BaseActivity
 * injector fill the inherited fields, then takes a RegisterPresenter from its provider and stores
 * it in mRegisterPresenter. The constructor keeps both collaborators for every later injection,
 * and create is a static factory over the same two.
 */
package com.talvevik.damingbai.ui.module_other;

import com.talvevik.damingbai.presenter.RegisterPresenter;
import com.talvevik.damingbai.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
    private final MembersInjector<BaseActivity> supertypeInjector;
    private final Provider<RegisterPresenter> mRegisterPresenterProvider;

    public RegisterActivity_MembersInjector(
            MembersInjector<BaseActivity> supertypeInjector,
            Provider<RegisterPresenter> mRegisterPresenterProvider) {
        // These asserts run only when assertions are enabled. Otherwise a null collaborator is
        // stored and fails later, inside injectMembers.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert mRegisterPresenterProvider != null;
        this.mRegisterPresenterProvider = mRegisterPresenterProvider;
    }

    @Override
    public void injectMembers(RegisterActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        // The provider is asked again on each call. Whether two activities share one presenter
        // therefore depends on the provider's scoping, not on this class.
        instance.mRegisterPresenter = mRegisterPresenterProvider.get();
    }

    public static MembersInjector<RegisterActivity> create(
            MembersInjector<BaseActivity> supertypeInjector,
            Provider<RegisterPresenter> mRegisterPresenterProvider) {
        return new RegisterActivity_MembersInjector(supertypeInjector, mRegisterPresenterProvider);
    }
}
