/*
 * Builds the coupons screen's objects by hand: a Builder takes the required ActivityModule,
 * build() checks it was given, and each inject call creates a data manager on the module's API,
 * wraps it in a presenter and writes that presenter into the activity.
 */
package com.ca.jalvabex.customer.base.injection;

import ca.jalvabex.common.base.view.BaseActivity_MembersInjector;

import com.ca.jalvabex.customer.business.coupons.CouponsDataManager;
import com.ca.jalvabex.customer.business.coupons.DisplayCouponsActivity;
import com.ca.jalvabex.customer.business.coupons.DisplayCouponsPresenter;
import com.ca.jalvabex.customer.refactor.injection.module.ActivityModule;
import com.ca.jalvabex.customer.refactor.injection.module.ActivityModule_ProvideApiFactory;

import dagger.internal.Preconditions;

/**
 * The Dagger implementation of {@link ActivityComponent}: each injection gets its own presenter
 * and data manager, built on the module's API.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  private ActivityModule activityModule;

  private DaggerActivityComponent(Builder builder) {
    this.activityModule = builder.activityModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Nothing is cached, so each call makes a new data manager and asks the module for its API
   * again.
   */
  private CouponsDataManager getCouponsDataManager() {
    return new CouponsDataManager(ActivityModule_ProvideApiFactory.proxyProvideApi(activityModule));
  }

  private DisplayCouponsPresenter getDisplayCouponsPresenter() {
    return new DisplayCouponsPresenter(getCouponsDataManager());
  }

  @Override
  public void inject(DisplayCouponsActivity displayCouponsActivity) {
    // The presenter goes into the mPresenter field that BaseActivity declares, through its
    // generated injector.
    BaseActivity_MembersInjector.injectMPresenter(displayCouponsActivity, getDisplayCouponsPresenter());
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private Builder() {
    }

    public ActivityComponent build() {
      // A builder whose activityModule was never called fails here rather than at injection time.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // A null module is rejected at once, so build's check only catches a module never passed in.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }
  }
}
