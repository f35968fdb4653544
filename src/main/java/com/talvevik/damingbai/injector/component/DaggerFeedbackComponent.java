/*
 * Wires the feedback screen: a builder gathers an activity module, a feedback module and a parent
 * DMBComponent, and initialize() links them into providers. The parent's repository feeds one
 * cached FeedbackUseCase, which feeds the FeedbackPresenter factory used to fill FeedBackActivity
 * through its members injector. Only build() can create an instance, and the Context and use case
 * are cached for that instance's lifetime. Unlike some sibling components, this one exposes no
 * getter for its use case.
 */
package com.talvevik.damingbai.injector.component;

import android.content.Context;

import com.talvevik.damingbai.domain.FeedbackUseCase;
import com.talvevik.damingbai.injector.module.ActivityModule;
import com.talvevik.damingbai.injector.module.ActivityModule_ProvideContextFactory;
import com.talvevik.damingbai.injector.module.FeedbackModule;
import com.talvevik.damingbai.injector.module.FeedbackModule_ProvideGetFeedbackUseCaseFactory;
import com.talvevik.damingbai.network.Repository;
import com.talvevik.damingbai.presenter.FeedbackPresenter;
import com.talvevik.damingbai.presenter.FeedbackPresenter_Factory;
import com.talvevik.damingbai.ui.BaseActivity;
import com.talvevik.damingbai.ui.module_me.FeedBackActivity;
import com.talvevik.damingbai.ui.module_me.FeedBackActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerFeedbackComponent implements FeedbackComponent {
  /**
   * Plain Factory with no caching: every get() delegates to the parent component's repository()
   * method.
   */
  private Provider<Repository> repositoryProvider;
  private Provider<Context> provideContextProvider;
  private Provider<FeedbackUseCase> provideGetFeedbackUseCaseProvider;
  private Provider<FeedbackPresenter> feedbackPresenterProvider;
  private MembersInjector<FeedBackActivity> feedBackActivityMembersInjector;

  private DaggerFeedbackComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  

    // The Context is memoized by ScopedProvider, so repeated context() calls return one object.
    this.provideContextProvider = ScopedProvider.create(ActivityModule_ProvideContextFactory.create(builder.activityModule));

    this.repositoryProvider = new Factory<Repository>(){
      @Override
      public Repository get() {  
        // dMBComponent is read from the captured builder at call time, so the repository is
        // fetched lazily on first use.
        Repository provided = builder.dMBComponent.repository();
        // Turns a null from the parent into an immediate NullPointerException rather than a null
        // use-case dependency.
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Must come after repositoryProvider is assigned, since the field's current value is passed in
    // here; the resulting use case is cached once per component.
    this.provideGetFeedbackUseCaseProvider = ScopedProvider.create(FeedbackModule_ProvideGetFeedbackUseCaseFactory.create(builder.feedbackModule, repositoryProvider));

    // Unscoped: this component does not hold a presenter, so each injection asks the factory
    // again.
    this.feedbackPresenterProvider = FeedbackPresenter_Factory.create(provideGetFeedbackUseCaseProvider);

    // The supertype injector is a no-op, so only FeedBackActivity's own members are filled.
    this.feedBackActivityMembersInjector = FeedBackActivity_MembersInjector.create(MembersInjectors.noOp(), feedbackPresenterProvider);
  }

  @Override
  public Context context() {  
    return provideContextProvider.get();
  }

  @Override
  public void inject(BaseActivity baseActivity) {  
    // Nothing is injected; the no-op injector ignores the activity.
    MembersInjectors.noOp().injectMembers(baseActivity);
  }

  @Override
  public void inject(FeedBackActivity feedBackActivity) {  
    // Uses the injector built in initialize(), so this only works on a component obtained from
    // build().
    feedBackActivityMembersInjector.injectMembers(feedBackActivity);
  }

  public static final class Builder {
    private FeedbackModule feedbackModule;
    private ActivityModule activityModule;
    private DMBComponent dMBComponent;

    private Builder() {  
    }

    /**
     * feedbackModule falls back to a fresh instance when unset, but activityModule and
     * dMBComponent must have been supplied or IllegalStateException is thrown.
     */
    public FeedbackComponent build() {  
      if (feedbackModule == null) {
      this.feedbackModule = new FeedbackModule();
    }
    if (activityModule == null) {
      throw new IllegalStateException("activityModule must be set");
    }
    if (dMBComponent == null) {
      throw new IllegalStateException("dMBComponent must be set");
    }
      return new DaggerFeedbackComponent(this);
    }

    /**
     * Rejects null immediately; to rely on the default module, skip this call instead of passing
     * null.
     */
    public Builder feedbackModule(FeedbackModule feedbackModule) {  
      if (feedbackModule == null) {
        throw new NullPointerException("feedbackModule");
      }
      this.feedbackModule = feedbackModule;
      return this;
    }

    public Builder activityModule(ActivityModule activityModule) {  
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    public Builder dMBComponent(DMBComponent dMBComponent) {  
      if (dMBComponent == null) {
        throw new NullPointerException("dMBComponent");
      }
      this.dMBComponent = dMBComponent;
      return this;
    }
  }
}
