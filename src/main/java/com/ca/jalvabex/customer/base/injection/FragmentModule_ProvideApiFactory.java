/*
 * Wraps FragmentModule.provideApi in a Factory. get calls it through the stored module on each
 * request, and proxyProvideApi does the same for a module passed in. Both throw a
 * NullPointerException with the given message when provideApi returns null.
 */
package com.ca.jalvabex.customer.base.injection;

import com.ca.jalvabex.customer.refactor.net.ApiDefinition;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentModule_ProvideApiFactory implements Factory<ApiDefinition> {
  private final FragmentModule module;

  public FragmentModule_ProvideApiFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public ApiDefinition get() {
    return Preconditions.checkNotNull(
        module.provideApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FragmentModule_ProvideApiFactory create(FragmentModule module) {
    return new FragmentModule_ProvideApiFactory(module);
  }

  public static ApiDefinition proxyProvideApi(FragmentModule instance) {
    return Preconditions.checkNotNull(
        instance.provideApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
