/*
 * Dagger factory that builds a ChFreshHomeDataManager from an ApiService provider. Each get call
 * asks the provider again and creates a new manager, with no caching here; create is the static
 * way to build the factory.
 */
package com.ca.jalvabex.customer.business.functionModule.DepartmentStore.datamanager;

import com.ca.jalvabex.customer.refactor.net.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChFreshHomeDataManager_Factory implements Factory<ChFreshHomeDataManager> {

    private final Provider<ApiService> apiProvider;

    public ChFreshHomeDataManager_Factory(Provider<ApiService> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public ChFreshHomeDataManager get() {
        return new ChFreshHomeDataManager(apiProvider.get());
    }

    public static ChFreshHomeDataManager_Factory create(Provider<ApiService> apiProvider) {
        return new ChFreshHomeDataManager_Factory(apiProvider);
    }
}
