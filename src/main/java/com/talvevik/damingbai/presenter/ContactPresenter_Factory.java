/*
 * Dagger factory for ContactPresenter that builds a fresh instance on each get from two use-case
 * providers and then runs the members injector on it. The order matters: the constructor receives
 * the use cases, and injectMembers then fills any @Inject fields or methods declared on
 * ContactPresenter or its superclass, which construction alone leaves unset.
 */
package com.talvevik.damingbai.presenter;

import com.talvevik.damingbai.domain.FetchDataUseCase;
import com.talvevik.damingbai.domain.GetUserOrgUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final  class ContactPresenter_Factory implements Factory<ContactPresenter> {
    private final MembersInjector<ContactPresenter> membersInjector;
    private final Provider<GetUserOrgUseCase> getUserOrgUseCaseProvider;
    private final Provider<FetchDataUseCase> fetchUseCaseProvider;

    public ContactPresenter_Factory(MembersInjector<ContactPresenter> membersInjector, Provider<GetUserOrgUseCase> getUserOrgUseCaseProvider, Provider<FetchDataUseCase> fetchUseCaseProvider) {
        // These assertions check only when Java assertions are enabled; with them off, a null
        // argument goes unnoticed until get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert getUserOrgUseCaseProvider != null;
        this.getUserOrgUseCaseProvider = getUserOrgUseCaseProvider;
        assert fetchUseCaseProvider != null;
        this.fetchUseCaseProvider = fetchUseCaseProvider;
    }

    @Override
    public ContactPresenter get() {
        
        // Each get calls both providers, so whether the use cases are shared between presenters
        // depends on their own bindings, not on this factory.
        ContactPresenter instance = new ContactPresenter(getUserOrgUseCaseProvider.get(), fetchUseCaseProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<ContactPresenter> create(MembersInjector<ContactPresenter> membersInjector, Provider<GetUserOrgUseCase> getUserOrgUseCaseProvider, Provider<FetchDataUseCase> fetchUseCaseProvider) { 
        return new ContactPresenter_Factory(membersInjector, getUserOrgUseCaseProvider, fetchUseCaseProvider);
    }
}
