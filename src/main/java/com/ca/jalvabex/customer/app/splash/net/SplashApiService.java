/*
 * Hands out Retrofit endpoint interfaces by delegating each getApiDefinition call to a freshly
 * built ApiService; Dagger creates this class through its Inject constructor.
 */
package com.ca.jalvabex.customer.app.splash.net;

import com.ca.jalvabex.customer.refactor.net.ApiService;

import javax.inject.Inject;

public class SplashApiService {

    @Inject
    public SplashApiService() {
    }

    public <T> T getApiDefinition(Class<T> defineClazz) {
        return new ApiService().getApiDefinition(defineClazz);
    }

}
