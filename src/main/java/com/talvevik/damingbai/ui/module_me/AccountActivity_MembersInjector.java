/*
 * Dagger members injector that fills AccountActivity's @Inject field. injectMembers first runs the
 * BaseActivity injector on the instance and then stores a presenter taken from the provider.
 * create is the factory the generated component uses to build it.
 */
package com.talvevik.damingbai.ui.module_me;

import com.talvevik.damingbai.presenter.AccountPresenter;
import com.talvevik.damingbai.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountActivity_MembersInjector implements MembersInjector<AccountActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<AccountPresenter> accountPresenterProvider;

  public AccountActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<AccountPresenter> accountPresenterProvider) {
    // These asserts only run when assertions are enabled; otherwise a null argument is stored
    // without a check.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert accountPresenterProvider != null;
    this.accountPresenterProvider = accountPresenterProvider;
  }

  @Override
  public void injectMembers(AccountActivity instance) {
    // A null activity fails at once with NullPointerException instead of reaching the injectors.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get() is called on every injection; whether it returns a shared or a new presenter depends
    // on the provider's scope.
    instance.accountPresenter = accountPresenterProvider.get();
  }

  public static MembersInjector<AccountActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<AccountPresenter> accountPresenterProvider) {
    return new AccountActivity_MembersInjector(supertypeInjector, accountPresenterProvider);
  }
}
