/*
 * Builds CouponsDataManager instances for dependency injection. Each get() call asks the stored
 * provider for an ApiDefinition and passes it to a new manager. The static create method wraps a
 * provider in a new factory.
 */
package com.ca.jalvabex.customer.business.coupons;

import com.ca.jalvabex.customer.refactor.net.ApiDefinition;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponsDataManager_Factory implements Factory<CouponsDataManager> {
  private final Provider<ApiDefinition> apiDefinitionProvider;

  public CouponsDataManager_Factory(Provider<ApiDefinition> apiDefinitionProvider) {
    this.apiDefinitionProvider = apiDefinitionProvider;
  }

  @Override
  public CouponsDataManager get() {
    return new CouponsDataManager(apiDefinitionProvider.get());
  }

  public static CouponsDataManager_Factory create(Provider<ApiDefinition> apiDefinitionProvider) {
    return new CouponsDataManager_Factory(apiDefinitionProvider);
  }
}
