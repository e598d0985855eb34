/*
 * Dagger factory that gets an ApiDefinition from an ActivityModule's provideApi method and rejects
 * a null result. get works through the module held by the factory, while the static
 * proxyProvideApi makes the same checked call on a module passed in.
 */
package com.ca.jalvabex.customer.refactor.injection.module;

import com.ca.jalvabex.customer.refactor.net.ApiDefinition;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideApiFactory implements Factory<ApiDefinition> {
  private final ActivityModule module;

  public ActivityModule_ProvideApiFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public ApiDefinition get() {
    // Preconditions.checkNotNull throws a NullPointerException with this message if provideApi
    // returns null, because the provider is not marked @Nullable.
    return Preconditions.checkNotNull(
            module.provideApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ActivityModule_ProvideApiFactory create(ActivityModule module) {
    return new ActivityModule_ProvideApiFactory(module);
  }

  public static ApiDefinition proxyProvideApi(ActivityModule instance) {
    return Preconditions.checkNotNull(
            instance.provideApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
