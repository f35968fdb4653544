package com.talvevik.damingbai.presenter;

import com.talvevik.damingbai.domain.LoginUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
    private final Provider<LoginUseCase> loginUseCaseProvider;

    public LoginPresenter_Factory(Provider<LoginUseCase> loginUseCaseProvider) {
        assert loginUseCaseProvider != null;
        this.loginUseCaseProvider = loginUseCaseProvider;
    }

    @Override
    public LoginPresenter get() {
        return new LoginPresenter(loginUseCaseProvider.get());
    }

    public static Factory<LoginPresenter> create(Provider<LoginUseCase> loginUseCaseProvider) {
        return new LoginPresenter_Factory(loginUseCaseProvider);
    }
}
