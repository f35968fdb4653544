package com.talvevik.damingbai.presenter;

import com.talvevik.damingbai.domain.FetchDataUseCase;
import com.talvevik.damingbai.domain.LoadAppUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
    private final MembersInjector<MainPresenter> membersInjector;
    private final Provider<FetchDataUseCase> fetchUseCaseProvider;
    private final Provider<LoadAppUseCase> appUseCaseProvider;

    public MainPresenter_Factory(MembersInjector<MainPresenter> membersInjector, Provider<FetchDataUseCase> fetchUseCaseProvider, Provider<LoadAppUseCase> appUseCaseProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert fetchUseCaseProvider != null;
        this.fetchUseCaseProvider = fetchUseCaseProvider;
        assert appUseCaseProvider != null;
        this.appUseCaseProvider = appUseCaseProvider;
    }

    @Override
    public MainPresenter get() {
        MainPresenter instance = new MainPresenter(fetchUseCaseProvider.get(), appUseCaseProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<MainPresenter> create(MembersInjector<MainPresenter> membersInjector, Provider<FetchDataUseCase> fetchUseCaseProvider, Provider<LoadAppUseCase> appUseCaseProvider) {
        return new MainPresenter_Factory(membersInjector, fetchUseCaseProvider, appUseCaseProvider);
    }
}
