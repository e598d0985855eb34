/*
 * Dagger factory that builds an EvaluationDataManager from a provided ApiService, with no scoping
 * of its own.
 */
package com.ca.jalvabex.customer.refactor.datamanager;

import com.ca.jalvabex.customer.refactor.net.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EvaluationDataManager_Factory implements Factory<EvaluationDataManager> {
  private final Provider<ApiService> apiServiceProvider;

  public EvaluationDataManager_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public EvaluationDataManager get() {
    // Each call pulls ApiService from the provider and returns a new manager, so results published
    // on one manager are not seen by another's subscribers.
    return new EvaluationDataManager(apiServiceProvider.get());
  }

  public static EvaluationDataManager_Factory create(Provider<ApiService> apiServiceProvider) {
    return new EvaluationDataManager_Factory(apiServiceProvider);
  }
}
