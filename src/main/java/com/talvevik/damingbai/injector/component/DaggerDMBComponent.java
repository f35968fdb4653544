/*
 * Implements the singleton DMBComponent. The Builder takes a DMBModule, and initialize wraps that
 * module's application and repository factories in ScopedProvider. Each object is therefore
 * created once per component and then reused by every caller, including child components that read
 * repository().
 */
package com.talvevik.damingbai.injector.component;

import com.talvevik.damingbai.DMBApplication;
import com.talvevik.damingbai.injector.module.DMBModule;
import com.talvevik.damingbai.injector.module.DMBModule_ProvideApplicationFactory;
import com.talvevik.damingbai.injector.module.DMBModule_ProvideDataRepositoryFactory;
import com.talvevik.damingbai.network.Repository;
import com.talvevik.damingbai.network.RestDataSource_Factory;

import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerDMBComponent implements DMBComponent {
  private Provider<Repository> provideDataRepositoryProvider;
  private Provider<DMBApplication> provideApplicationProvider;

  private DaggerDMBComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.provideApplicationProvider = ScopedProvider.create(DMBModule_ProvideApplicationFactory.create(builder.dMBModule));
    // The repository factory receives RestDataSource_Factory as its data-source input. Caching the
    // result means every activity component that calls repository() shares one Repository.
    this.provideDataRepositoryProvider = ScopedProvider.create(DMBModule_ProvideDataRepositoryFactory.create(builder.dMBModule, RestDataSource_Factory.create()));
  }

  @Override
  public void inject(DMBApplication application) {
    // A no-op: DMBApplication gets no members from this component.
    MembersInjectors.<DMBApplication>noOp().injectMembers(application);
  }

  @Override
  public DMBApplication application() {
    return provideApplicationProvider.get();
  }

  @Override
  public Repository repository() {
    return provideDataRepositoryProvider.get();
  }

  public static final class Builder {
    private DMBModule dMBModule;

    private Builder() {
    }

    /**
     * DMBModule has no default, so build() without dMBModule(...) throws IllegalStateException,
     * while passing null to the setter throws NullPointerException instead.
     */
    public DMBComponent build() {
      if (dMBModule == null) {
        throw new IllegalStateException("dMBModule must be set");
      }
      return new DaggerDMBComponent(this);
    }

    public Builder dMBModule(DMBModule dMBModule) {
      if (dMBModule == null) {
        throw new NullPointerException("dMBModule");
      }
      this.dMBModule = dMBModule;
      return this;
    }
  }
}
