/*
 * Builds a Repository for the binding in DMBModule: each get call pulls a RestDataSource from its
 * provider and passes it to provideDataRepository, caching nothing itself.
 */
package com.talvevik.damingbai.injector.module;

import com.talvevik.damingbai.network.Repository;
import com.talvevik.damingbai.network.RestDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DMBModule_ProvideDataRepositoryFactory implements Factory<Repository> {
  private final DMBModule module;
  private final Provider<RestDataSource> restDataSourceProvider;

  public DMBModule_ProvideDataRepositoryFactory(
      DMBModule module, Provider<RestDataSource> restDataSourceProvider) {
    // Java asserts run only when assertions are enabled, so otherwise a null argument is stored
    // without complaint.
    assert module != null;
    this.module = module;
    assert restDataSourceProvider != null;
    this.restDataSourceProvider = restDataSourceProvider;
  }

  @Override
  public Repository get() {  
    // The provider is queried on every call, so the result depends on that provider's own scoping.
    Repository provided = module.provideDataRepository(restDataSourceProvider.get());
    // A null from the provider method fails here at once instead of reaching a consumer that
    // expects a value.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point that simply wraps the constructor with the same arguments.
   */
  public static Factory<Repository> create(
      DMBModule module, Provider<RestDataSource> restDataSourceProvider) {  
    return new DMBModule_ProvideDataRepositoryFactory(module, restDataSourceProvider);
  }
}
