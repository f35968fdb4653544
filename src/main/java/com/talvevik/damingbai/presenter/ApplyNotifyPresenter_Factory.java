/*
 * Dagger factory that creates a new ApplyNotifyPresenter on each get, supplying a
 * ReplyRequestUseCase from the provider.
 */
package com.talvevik.damingbai.presenter;

import com.talvevik.damingbai.domain.ReplyRequestUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final  class ApplyNotifyPresenter_Factory implements Factory<ApplyNotifyPresenter> {
    private final Provider<ReplyRequestUseCase> useCaseProvider;

    public ApplyNotifyPresenter_Factory(Provider<ReplyRequestUseCase> useCaseProvider) {
        // Assertion-only null check; with assertions off, a null provider surfaces as a
        // NullPointerException in get.
        assert useCaseProvider != null;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public ApplyNotifyPresenter get() {
        
        return new ApplyNotifyPresenter(useCaseProvider.get());
    }

    public static Factory<ApplyNotifyPresenter> create(Provider<ReplyRequestUseCase> useCaseProvider) { 
        return new ApplyNotifyPresenter_Factory(useCaseProvider);
    }
}
