/*
 * Dagger provider for MainDataManager. create wraps an ApiService provider, and each get() takes
 * an ApiService from that provider and builds a new MainDataManager. The factory caches nothing
 * itself.
 */
package com.ca.jalvabex.customer.app.main.datamanager;

import com.ca.jalvabex.customer.refactor.net.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainDataManager_Factory implements Factory<MainDataManager> {
    private final Provider<ApiService> apiServiceProvider;

    public MainDataManager_Factory(Provider<ApiService> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public MainDataManager get() {
        return new MainDataManager(apiServiceProvider.get());
    }

    public static MainDataManager_Factory create(Provider<ApiService> apiServiceProvider) {
        return new MainDataManager_Factory(apiServiceProvider);
    }
}
