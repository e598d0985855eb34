/*
 * Dagger factory that hands out the context held by an ActivityModule. create() wraps a module,
 * and each get() goes through the static proxy, which can also be called without a factory.
 */
package com.ca.jalvabex.customer.refactor.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the context through ActivityModule.provideContext().
 */
public final class ActivityModule_ProvideContextFactory implements Factory<Context> {
  private final ActivityModule module;

  public ActivityModule_ProvideContextFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return proxyProvideContext(module);
  }

  public static ActivityModule_ProvideContextFactory create(ActivityModule module) {
    return new ActivityModule_ProvideContextFactory(module);
  }

  public static Context proxyProvideContext(ActivityModule instance) {
    // checkNotNull throws a NullPointerException with this message if provideContext ever returns
    // null.
    return Preconditions.checkNotNull(
            instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
