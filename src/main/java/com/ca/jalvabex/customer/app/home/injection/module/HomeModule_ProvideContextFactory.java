/*
 * Hands Dagger the context held by a HomeModule. get() and the static proxy both call
 * provideContext().
 */
package com.ca.jalvabex.customer.app.home.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the context through HomeModule.provideContext().
 */
public final class HomeModule_ProvideContextFactory implements Factory<Context> {
  private final HomeModule module;

  public HomeModule_ProvideContextFactory(HomeModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return proxyProvideContext(module);
  }

  public static HomeModule_ProvideContextFactory create(HomeModule module) {
    return new HomeModule_ProvideContextFactory(module);
  }

  public static Context proxyProvideContext(HomeModule instance) {
    // A null from provideContext() throws here with this message instead of being injected,
    // because the provider method is not marked nullable.
    return Preconditions.checkNotNull(
            instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
