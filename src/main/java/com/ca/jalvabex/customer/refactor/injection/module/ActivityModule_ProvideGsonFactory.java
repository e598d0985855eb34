/*
 * Dagger factory over ActivityModule.provideGson(). create() wraps a module, and get() delegates
 * to the static proxy, which also works without a factory instance. Nothing here caches the
 * result.
 */
package com.ca.jalvabex.customer.refactor.injection.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies Gson through ActivityModule.provideGson(); each get() makes a new one.
 */
public final class ActivityModule_ProvideGsonFactory implements Factory<Gson> {
  private final ActivityModule module;

  public ActivityModule_ProvideGsonFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return proxyProvideGson(module);
  }

  public static ActivityModule_ProvideGsonFactory create(ActivityModule module) {
    return new ActivityModule_ProvideGsonFactory(module);
  }

  public static Gson proxyProvideGson(ActivityModule instance) {
    // checkNotNull throws a NullPointerException carrying this message if provideGson returns
    // null.
    return Preconditions.checkNotNull(
            instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
