/*
 * Builds a SearchDataManager on every get call and asks its ApiService provider for the service
 * each time. It does no caching, so any sharing depends on the provider passed to create.
 */
package com.ca.jalvabex.customer.app.ensearch.datamanager;

import com.ca.jalvabex.customer.refactor.net.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchDataManager_Factory implements Factory<SearchDataManager> {
    private final Provider<ApiService> apiServiceProvider;

    public SearchDataManager_Factory(Provider<ApiService> provider) {
        this.apiServiceProvider = provider;
    }
    @Override
    public SearchDataManager get() {
        return new SearchDataManager(this.apiServiceProvider.get());
    }
    public static SearchDataManager_Factory create(Provider<ApiService> provider) {
        return new SearchDataManager_Factory(provider);
    }

}
