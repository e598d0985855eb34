/*
 * Wires the order confirmation component by building a chain of providers: a cached ApiService
 * feeds the order data manager factory, which feeds a cached presenter provider. Both create() and
 * builder().build() lead to initialize, which must run before inject so that the providers exist.
 * inject hands the presenter to the activity's base-class field.
 */
package com.ca.jalvabex.customer.app.order.injection.component;

import ca.jalvabex.common.base.view.BaseActivity_MembersInjector;

import com.ca.jalvabex.customer.app.order.action.OrderDataManager_Factory;
import com.ca.jalvabex.customer.app.order.injection.module.ConfirmOrderModule;
import com.ca.jalvabex.customer.app.order.presenter.ConfirmOrderPresenter;
import com.ca.jalvabex.customer.app.order.presenter.ConfirmOrderPresenter_Factory;
import com.ca.jalvabex.customer.app.order.view.ConfirmOrderActivity;
import com.ca.jalvabex.customer.refactor.net.ApiService;
import com.ca.jalvabex.customer.refactor.net.ApiService_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerConfirmOrderComponent implements ConfirmOrderComponent {

  private Provider<ConfirmOrderPresenter> confirmOrderPresenterProvider;

  private OrderDataManager_Factory orderDataManagerProvider;

  private Provider<ApiService> apiServiceProvider;

  private DaggerConfirmOrderComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static ConfirmOrderComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck caches the first ApiService, so every later get on this component returns that
    // same instance.
    this.apiServiceProvider = DoubleCheck.provider(ApiService_Factory.create());

    // Unlike the other two, this provider is kept without DoubleCheck caching.
    this.orderDataManagerProvider =
        OrderDataManager_Factory.create(apiServiceProvider);

    this.confirmOrderPresenterProvider =
        DoubleCheck.provider(ConfirmOrderPresenter_Factory.create(orderDataManagerProvider));
  }

  @Override
  public void inject(ConfirmOrderActivity activity) {
    injectConfirmOrderActivity(activity);
  }

  private ConfirmOrderActivity injectConfirmOrderActivity(ConfirmOrderActivity instance) {
    // Because the presenter provider is cached, every activity injected through one component
    // instance receives the same presenter object.
    BaseActivity_MembersInjector.injectMPresenter(instance, confirmOrderPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    public ConfirmOrderComponent build() {
      return new DaggerConfirmOrderComponent(this);
    }

    /**
     * @deprecated This module need not be created explicitly as it contains only public
     * static methods.
     */
    @Deprecated
    public Builder confirmOrderModule(ConfirmOrderModule confirmOrderModule) {
      // The module is only null-checked and then dropped; initialize never stores or uses it.
      Preconditions.checkNotNull(confirmOrderModule);
      return this;
    }
  }
}
