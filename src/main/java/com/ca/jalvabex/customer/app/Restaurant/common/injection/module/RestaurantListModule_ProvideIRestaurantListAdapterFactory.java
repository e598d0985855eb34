/*
 * Adapts RestaurantListModule's adapter method to Dagger's Factory interface. A static entry point
 * calls the same method on a given module without needing a factory instance.
 */
package com.ca.jalvabex.customer.app.Restaurant.common.injection.module;

import com.ca.jalvabex.customer.app.Restaurant.common.net.IRestaurantListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RestaurantListModule_ProvideIRestaurantListAdapterFactory
    implements Factory<IRestaurantListAdapter> {
  private final RestaurantListModule module;

  public RestaurantListModule_ProvideIRestaurantListAdapterFactory(RestaurantListModule module) {
    this.module = module;
  }

  @Override
  public IRestaurantListAdapter get() {
    // Delegates to the module on every call, so no adapter is cached; a null return throws
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        module.provideIRestaurantListAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RestaurantListModule_ProvideIRestaurantListAdapterFactory create(
      RestaurantListModule module) {
    return new RestaurantListModule_ProvideIRestaurantListAdapterFactory(module);
  }

  /**
   * Proxies {@link RestaurantListModule#provideIRestaurantListAdapter()}.
   */
  public static IRestaurantListAdapter proxyProvideIRestaurantListAdapter(
      RestaurantListModule instance) {
    // Applies the same null check as get, to whichever module instance the caller passes.
    return Preconditions.checkNotNull(
        instance.provideIRestaurantListAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
