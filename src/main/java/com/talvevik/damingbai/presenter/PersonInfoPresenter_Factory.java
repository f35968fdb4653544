/*
 * Dagger factory that builds a new PersonInfoPresenter on every get() from an injected use case
 * provider.
 */
package com.talvevik.damingbai.presenter;

import com.talvevik.damingbai.domain.GetPersonDetailsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonInfoPresenter_Factory implements Factory<PersonInfoPresenter> {
  private final Provider<GetPersonDetailsUseCase> useCaseProvider;

  public PersonInfoPresenter_Factory(Provider<GetPersonDetailsUseCase> useCaseProvider) {
    // Checked only when assertions are enabled, so a null provider is otherwise stored as given.
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public PersonInfoPresenter get() {
    // The use case is taken from the provider on each call, so the presenter gets whatever
    // instance the provider's scope gives.
    return new PersonInfoPresenter(useCaseProvider.get());
  }

  public static Factory<PersonInfoPresenter> create(Provider<GetPersonDetailsUseCase> useCaseProvider) {
    return new PersonInfoPresenter_Factory(useCaseProvider);
  }
}
