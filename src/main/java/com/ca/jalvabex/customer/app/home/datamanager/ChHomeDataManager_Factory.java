/*
 * Dagger factory that builds a new ChHomeDataManager on every get() call. It asks the ApiService
 * provider for a value each time and hands that value to the constructor.
 */
package com.ca.jalvabex.customer.app.home.datamanager;

import com.ca.jalvabex.customer.refactor.net.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChHomeDataManager_Factory implements Factory<ChHomeDataManager> {
    private final Provider<ApiService> apiServiceProvider;

    public ChHomeDataManager_Factory(Provider<ApiService> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public ChHomeDataManager get() {
        return new ChHomeDataManager(apiServiceProvider.get());
    }


    /**
     * Static entry point that generated component code uses instead of calling the constructor
     * directly.
     */
    public static ChHomeDataManager_Factory create(Provider<ApiService> apiServiceProvider) {
        return new ChHomeDataManager_Factory(apiServiceProvider);
    }
}
