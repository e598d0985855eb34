/*
 * Builds the order-detail object graph and injects presenters into two activities. The constructor
 * runs initialize, which wraps each presenter factory in DoubleCheck, so every get on one
 * component instance returns the same presenter. Each inject method sets the activity's presenter
 * field through BaseActivity_MembersInjector. The builder keeps no state, so create() and
 * builder().build() give equivalent components.
 */
package com.ca.jalvabex.customer.app.orderdetail.injection.component;

import ca.jalvabex.common.base.view.BaseActivity_MembersInjector;

import com.ca.jalvabex.customer.app.orderdetail.injection.module.OrderDetailModule;
import com.ca.jalvabex.customer.app.orderdetail.presenter.CancelOrderPresenter;
import com.ca.jalvabex.customer.app.orderdetail.presenter.CancelOrderPresenter_Factory;
import com.ca.jalvabex.customer.app.orderdetail.presenter.ModifyContactPresenter;
import com.ca.jalvabex.customer.app.orderdetail.presenter.ModifyContactPresenter_Factory;
import com.ca.jalvabex.customer.app.orderdetail.view.CancelOrderActivity;
import com.ca.jalvabex.customer.app.orderdetail.view.OrderModifyContactInfoActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOrderDetailComponent implements OrderDetailComponent {
  private Provider<CancelOrderPresenter> cancelOrderPresenterProvider;

  private Provider<ModifyContactPresenter> modifyContactPresenterProvider;

  private DaggerOrderDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static OrderDetailComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck creates the presenter on the first get and caches it. Two activities injected by
    // the same component instance therefore share one presenter, while a new component gives a new
    // one.
    this.cancelOrderPresenterProvider = DoubleCheck.provider((Provider) CancelOrderPresenter_Factory.create());
    this.modifyContactPresenterProvider = DoubleCheck.provider((Provider) ModifyContactPresenter_Factory.create());
  }

  @Override
  public void inject(CancelOrderActivity activity) {
    injectCancelOrderActivity(activity);
  }

  @Override
  public void inject(OrderModifyContactInfoActivity activity) {
    injectOrderModifyContactInfoActivity(activity);
  }

  private CancelOrderActivity injectCancelOrderActivity(CancelOrderActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, cancelOrderPresenterProvider.get());
    return instance;
  }

  private OrderModifyContactInfoActivity injectOrderModifyContactInfoActivity(OrderModifyContactInfoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, modifyContactPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    /**
     * Nothing on the builder is read, so build needs no module to be set first.
     */
    public OrderDetailComponent build() {
      return new DaggerOrderDetailComponent(this);
    }

    /** @deprecated This module is declared, but an instance is not used in the component. This method is a no-op. */
    @Deprecated
    public Builder orderDetailModule(OrderDetailModule orderDetailModule) {
      Preconditions.checkNotNull(orderDetailModule);
      return this;
    }
  }
}
