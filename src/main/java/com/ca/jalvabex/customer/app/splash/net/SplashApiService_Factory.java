/*
 * Dagger factory for SplashApiService; the service has no dependencies, so one shared factory
 * instance serves every caller, yet get builds a new service each time.
 */
package com.ca.jalvabex.customer.app.splash.net;

import dagger.internal.Factory;

public final class SplashApiService_Factory implements Factory<SplashApiService> {
    private static final SplashApiService_Factory INSTANCE = new SplashApiService_Factory();

    @Override
    public SplashApiService get() {
        return new SplashApiService();
    }

    public static SplashApiService_Factory create() {
        return INSTANCE;
    }
}
