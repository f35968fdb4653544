/*
 * Dagger factory that builds a new AccountPresenter on each get call, passing in a
 * GetAccountListUseCase taken from the provider at that moment.
 */
package com.talvevik.damingbai.presenter;

import com.talvevik.damingbai.domain.GetAccountListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final  class AccountPresenter_Factory implements Factory<AccountPresenter> {
    private final Provider<GetAccountListUseCase> getAccountListUseCaseProvider;

    public AccountPresenter_Factory(Provider<GetAccountListUseCase> getAccountListUseCaseProvider) {
        // The null check runs only when Java assertions are enabled; with them off, a null
        // provider fails later in get.
        assert getAccountListUseCaseProvider != null;
        this.getAccountListUseCaseProvider = getAccountListUseCaseProvider;
    }

    @Override
    public AccountPresenter get() {
        
        return new AccountPresenter(getAccountListUseCaseProvider.get());
    }

    public static Factory<AccountPresenter> create(Provider<GetAccountListUseCase> getAccountListUseCaseProvider) { 
        return new AccountPresenter_Factory(getAccountListUseCaseProvider);
    }
}
