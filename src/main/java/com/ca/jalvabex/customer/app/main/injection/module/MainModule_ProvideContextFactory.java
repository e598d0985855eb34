/*
 * Factory that yields the module's context on each get() by going through the static proxy, which
 * calls provideContext. create only wraps a module in a new factory.
 */
package com.ca.jalvabex.customer.app.main.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the context through MainModule.provideContext().
 */
public final class MainModule_ProvideContextFactory implements Factory<Context> {
  private final MainModule module;

  public MainModule_ProvideContextFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return proxyProvideContext(module);
  }

  public static MainModule_ProvideContextFactory create(MainModule module) {
    return new MainModule_ProvideContextFactory(module);
  }

  public static Context proxyProvideContext(MainModule instance) {
    // Throws with this message if provideContext returns null, which enforces the non-null
    // contract of the provider method.
    return Preconditions.checkNotNull(
            instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
