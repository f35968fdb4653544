/*
 * Dagger factory that returns a new DeptEmployeeListPresenter on each get, built around a use case
 * taken from the provider at that moment.
 */
package com.talvevik.damingbai.presenter;

import com.talvevik.damingbai.domain.GetDeptEmployeeListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final  class DeptEmployeeListPresenter_Factory implements Factory<DeptEmployeeListPresenter> {
    private final Provider<GetDeptEmployeeListUseCase> useCaseProvider;

    public DeptEmployeeListPresenter_Factory(Provider<GetDeptEmployeeListUseCase> useCaseProvider) {
        // Assertion-based null check; it does nothing unless Java assertions are enabled.
        assert useCaseProvider != null;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public DeptEmployeeListPresenter get() {
        
        return new DeptEmployeeListPresenter(useCaseProvider.get());
    }

    public static Factory<DeptEmployeeListPresenter> create(Provider<GetDeptEmployeeListUseCase> useCaseProvider) { 
        return new DeptEmployeeListPresenter_Factory(useCaseProvider);
    }
}
