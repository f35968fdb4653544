/*
 * Fills the injected fields of a RetrievePwdActivity. injectMembers first lets the BaseActivity
 * injector fill the inherited fields, then stores a RetrievePassPresenter from its provider in
 * mRetrievePwdPresenter. The constructor keeps both collaborators for every later injection, and
 * create is a static factory over the same two.
 */
package com.talvevik.damingbai.ui.module_other;

import com.talvevik.damingbai.presenter.RetrievePassPresenter;
import com.talvevik.damingbai.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RetrievePwdActivity_MembersInjector implements MembersInjector<RetrievePwdActivity> {
    private final MembersInjector<BaseActivity> supertypeInjector;
    private final Provider<RetrievePassPresenter> mRetrievePwdPresenterProvider;

    public RetrievePwdActivity_MembersInjector(
            MembersInjector<BaseActivity> supertypeInjector,
            Provider<RetrievePassPresenter> mRetrievePwdPresenterProvider) {
        // These asserts run only when assertions are enabled. Otherwise a null collaborator is
        // stored and fails later, when injectMembers uses it.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert mRetrievePwdPresenterProvider != null;
        this.mRetrievePwdPresenterProvider = mRetrievePwdPresenterProvider;
    }

    @Override
    public void injectMembers(RetrievePwdActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        // The provider is asked on every call. Whether instances share a presenter therefore
        // depends on the provider's scoping, not on this class.
        instance.mRetrievePwdPresenter = mRetrievePwdPresenterProvider.get();
    }

    public static MembersInjector<RetrievePwdActivity> create(
            MembersInjector<BaseActivity> supertypeInjector,
            Provider<RetrievePassPresenter> mRetrievePwdPresenterProvider) {
        return new RetrievePwdActivity_MembersInjector(supertypeInjector, mRetrievePwdPresenterProvider);
    }
}
