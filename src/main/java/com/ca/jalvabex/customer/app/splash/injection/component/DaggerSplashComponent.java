/*
 * Dagger component for the splash feature. It wires data managers and presenters for the splash
 * activity, the email screen and the language fragment. initialize builds the provider chain once
 * per component, and each DoubleCheck-wrapped provider returns one instance for that component's
 * life. The inject methods then push presenters into the base classes' fields.
 */
package com.ca.jalvabex.customer.app.splash.injection.component;

import ca.jalvabex.common.base.view.BaseActivity_MembersInjector;
import ca.jalvabex.common.base.view.BaseFragment_MembersInjector;

import com.ca.jalvabex.customer.app.splash.EnSplashActivityCompat;
import com.ca.jalvabex.customer.app.splash.datamanager.CheckEmailDataManager;
import com.ca.jalvabex.customer.app.splash.datamanager.CheckEmailDataManager_Factory;
import com.ca.jalvabex.customer.app.splash.datamanager.SplashDataManager;
import com.ca.jalvabex.customer.app.splash.datamanager.SplashDataManager_Factory;
import com.ca.jalvabex.customer.app.splash.email.CheckEmailActivity;
import com.ca.jalvabex.customer.app.splash.email.CheckEmailPresenter;
import com.ca.jalvabex.customer.app.splash.email.CheckEmailPresenter_Factory;
import com.ca.jalvabex.customer.app.splash.injection.module.SplashModule;
import com.ca.jalvabex.customer.app.splash.language.ChangeLanguageFragment;
import com.ca.jalvabex.customer.app.splash.net.SplashApiService_Factory;
import com.ca.jalvabex.customer.app.splash.presenter.LanguageSelectPresenter;
import com.ca.jalvabex.customer.app.splash.presenter.SplashPresenter;
import com.ca.jalvabex.customer.app.splash.presenter.SplashPresenter_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSplashComponent implements SplashComponent {
  /**
   * Each provider is set in initialize and wrapped in DoubleCheck, so it returns the same instance
   * on every get() for this component.
   */
  private Provider<SplashDataManager> splashDataManagerProvider;

  private Provider<SplashPresenter> splashPresenterProvider;

  private Provider<CheckEmailDataManager> checkEmailDataManagerProvider;

  private Provider<CheckEmailPresenter> checkEmailPresenterProvider;

  private DaggerSplashComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Takes no modules, since the builder keeps no state. CheckEmailActivity calls this on every
   * inject, so each activity gets a new component and therefore its own presenter and data
   * manager.
   */
  public static SplashComponent create() {
    return new Builder().build();
  }

  /**
   * Creates a new presenter on each call, but all of them share the component's single
   * SplashDataManager.
   */
  private LanguageSelectPresenter getLanguageSelectPresenter() {
    return new LanguageSelectPresenter(splashDataManagerProvider.get());
  }

  /**
   * Order matters: each data-manager provider must exist before the presenter provider that wraps
   * it. SplashDataManager is shared by SplashPresenter and LanguageSelectPresenter. The two data
   * managers each get their own SplashApiService_Factory.
   */
  private void initialize(final Builder builder) {
    this.splashDataManagerProvider = DoubleCheck.provider(SplashDataManager_Factory.create(SplashApiService_Factory.create()));
    this.splashPresenterProvider = DoubleCheck.provider(SplashPresenter_Factory.create(splashDataManagerProvider));
    this.checkEmailDataManagerProvider = DoubleCheck.provider(CheckEmailDataManager_Factory.create(SplashApiService_Factory.create()));
    this.checkEmailPresenterProvider = DoubleCheck.provider(CheckEmailPresenter_Factory.create(checkEmailDataManagerProvider));
  }

  @Override
  public void inject(EnSplashActivityCompat activity) {
    injectEnSplashActivityCompat(activity);
  }

  @Override
  public void inject(CheckEmailActivity checkEmailActivity) {
    injectCheckEmailActivity(checkEmailActivity);
  }

  @Override
  public void inject(ChangeLanguageFragment changeLanguageFragment) {
    injectChangeLanguageFragment(changeLanguageFragment);
  }

  private EnSplashActivityCompat injectEnSplashActivityCompat(EnSplashActivityCompat instance) {
    // nothing to inject: the activity builds its presenter in createFactory()
    return instance;
  }

  private CheckEmailActivity injectCheckEmailActivity(CheckEmailActivity instance) {
    // The presenter comes from the DoubleCheck provider, so repeated injections through the same
    // component reuse one CheckEmailPresenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, checkEmailPresenterProvider.get());
    return instance;
  }

  private ChangeLanguageFragment injectChangeLanguageFragment(ChangeLanguageFragment instance) {
    // Each fragment injection gets a new LanguageSelectPresenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, getLanguageSelectPresenter());
    return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    /**
     * Only checks the module for null and then discards it, because build() never reads a module.
     */
    @Deprecated
    public Builder splashModule(SplashModule splashModule) {
      Preconditions.checkNotNull(splashModule);
      return this;
    }

    public SplashComponent build() {
      return new DaggerSplashComponent(this);
    }
  }
}
