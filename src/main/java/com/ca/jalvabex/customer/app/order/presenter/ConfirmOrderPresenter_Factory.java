/*
 * Dagger factory for the confirmation presenter; it stores a data manager provider, but get builds
 * a fresh presenter with no arguments on each call.
 */
package com.ca.jalvabex.customer.app.order.presenter;

import com.ca.jalvabex.customer.app.order.action.OrderDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfirmOrderPresenter_Factory implements Factory<ConfirmOrderPresenter> {
  private final Provider<OrderDataManager> dataManagerProvider;

  public ConfirmOrderPresenter_Factory(Provider<OrderDataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ConfirmOrderPresenter get() {
    // The presenter builds its own use cases now; it takes no data manager.
    return new ConfirmOrderPresenter();
  }

  // A caller that needs one shared presenter must cache the result itself, as the component does
  // with DoubleCheck.
  public static ConfirmOrderPresenter_Factory create(
      Provider<OrderDataManager> dataManagerProvider) {
    return new ConfirmOrderPresenter_Factory(dataManagerProvider);
  }
}
