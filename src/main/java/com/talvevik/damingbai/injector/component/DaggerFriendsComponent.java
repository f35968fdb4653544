/*
 * Wires the friends screen: a builder takes an activity module, a friends module and a parent
 * DMBComponent, and initialize() chains them into providers. The parent's repository supplies one
 * cached GetDetailInfoBatchUseCase, which feeds the FriendsPresenter factory used to inject
 * FriendsActivity. The same cached use case is also handed out by getDetailInfoBatchUseCase().
 * Instances come only from builder() and build(), and each built component keeps its own cached
 * Context and use case.
 */
package com.talvevik.damingbai.injector.component;

import android.content.Context;

import com.talvevik.damingbai.domain.GetDetailInfoBatchUseCase;
import com.talvevik.damingbai.injector.module.ActivityModule;
import com.talvevik.damingbai.injector.module.ActivityModule_ProvideContextFactory;
import com.talvevik.damingbai.injector.module.FriendsModule;
import com.talvevik.damingbai.injector.module.FriendsModule_ProvideGetDetailInfoBatchUseCaseFactory;
import com.talvevik.damingbai.network.Repository;
import com.talvevik.damingbai.presenter.FriendsPresenter;
import com.talvevik.damingbai.presenter.FriendsPresenter_Factory;
import com.talvevik.damingbai.ui.BaseActivity;
import com.talvevik.damingbai.ui.module_contact.FriendsActivity;
import com.talvevik.damingbai.ui.module_contact.FriendsActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerFriendsComponent implements FriendsComponent {
  /**
   * Unscoped: each get() calls the parent component's repository() again instead of keeping a
   * result.
   */
  private Provider<Repository> repositoryProvider;
  private Provider<Context> provideContextProvider;
  private Provider<GetDetailInfoBatchUseCase> provideGetDetailInfoBatchUseCaseProvider;
  private Provider<FriendsPresenter> friendsPresenterProvider;
  private MembersInjector<FriendsActivity> friendsActivityMembersInjector;

  private DaggerFriendsComponent(Builder builder) {  
    // Evaluated only with JVM assertions enabled; build() always supplies a builder.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * The steps run in dependency order because each factory receives the current value of the
   * provider field before it; moving the repository step later would pass null into the use-case
   * factory.
   */
  private void initialize(final Builder builder) {  

    // Memoized, so the activity module's Context is produced at most once per component.
    this.provideContextProvider = ScopedProvider.create(ActivityModule_ProvideContextFactory.create(builder.activityModule));

    // The builder is captured, so the parent component is consulted lazily on each get().
    this.repositoryProvider = new Factory<Repository>(){
      @Override
      public Repository get() {  
        Repository provided = builder.dMBComponent.repository();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Cached per component, so the activity's presenter source and getDetailInfoBatchUseCase()
    // observe the same use-case object.
    this.provideGetDetailInfoBatchUseCaseProvider = ScopedProvider.create(FriendsModule_ProvideGetDetailInfoBatchUseCaseFactory.create(builder.friendsModule, repositoryProvider));

    // No caching here, so presenters are not kept by this component.
    this.friendsPresenterProvider = FriendsPresenter_Factory.create(provideGetDetailInfoBatchUseCaseProvider);

    // The no-op supertype injector means only FriendsActivity's own members are populated.
    this.friendsActivityMembersInjector = FriendsActivity_MembersInjector.create(MembersInjectors.noOp(), friendsPresenterProvider);
  }

  @Override
  public Context context() {  
    return provideContextProvider.get();
  }

  @Override
  public void inject(BaseActivity baseActivity) {  
    // No members are injected; this call leaves the activity unchanged.
    MembersInjectors.noOp().injectMembers(baseActivity);
  }

  @Override
  public void inject(FriendsActivity friendsActivity) {  
    friendsActivityMembersInjector.injectMembers(friendsActivity);
  }

  @Override
  public GetDetailInfoBatchUseCase getDetailInfoBatchUseCase() {  
    // Returns the same cached instance on every call for a given component.
    return provideGetDetailInfoBatchUseCaseProvider.get();
  }

  public static final class Builder {
    private FriendsModule friendsModule;
    private ActivityModule activityModule;
    private DMBComponent dMBComponent;

    private Builder() {  
    }

    /**
     * friendsModule defaults to a new instance if never set; a missing activityModule or
     * dMBComponent raises IllegalStateException.
     */
    public FriendsComponent build() {  
      if (friendsModule == null) {
      this.friendsModule = new FriendsModule();
    }
    if (activityModule == null) {
      throw new IllegalStateException("activityModule must be set");
    }
    if (dMBComponent == null) {
      throw new IllegalStateException("dMBComponent must be set");
    }
      return new DaggerFriendsComponent(this);
    }

    public Builder friendsModule(FriendsModule friendsModule) {  
      if (friendsModule == null) {
        throw new NullPointerException("friendsModule");
      }
      this.friendsModule = friendsModule;
      return this;
    }

    public Builder activityModule(ActivityModule activityModule) {  
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    /**
     * Required before build(); null is refused here with NullPointerException.
     */
    public Builder dMBComponent(DMBComponent dMBComponent) {  
      if (dMBComponent == null) {
        throw new NullPointerException("dMBComponent");
      }
      this.dMBComponent = dMBComponent;
      return this;
    }
  }
}
