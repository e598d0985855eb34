/*
 * Exposes StoreDetailsModule.provideStoreApi as a Dagger Factory. Both get() and the static proxy
 * call the module and reject a null result with a NullPointerException that carries the message
 * shown.
 */
package com.ca.jalvabex.customer.app.storedetails.injection.module;

import com.ca.jalvabex.customer.app.storedetails.net.StoreDetailsApiDefinition;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoreDetailsModule_ProvideStoreApiFactory
    implements Factory<StoreDetailsApiDefinition> {
  private final StoreDetailsModule module;

  public StoreDetailsModule_ProvideStoreApiFactory(StoreDetailsModule module) {
    this.module = module;
  }

  @Override
  public StoreDetailsApiDefinition get() {
    return Preconditions.checkNotNull(module.provideStoreApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StoreDetailsModule_ProvideStoreApiFactory create(StoreDetailsModule module) {
    return new StoreDetailsModule_ProvideStoreApiFactory(module);
  }

  /**
   * Lets callers obtain the API from a module instance without creating a factory.
   */
  public static StoreDetailsApiDefinition proxyProvideStoreApi(StoreDetailsModule instance) {
    return Preconditions.checkNotNull(instance.provideStoreApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
