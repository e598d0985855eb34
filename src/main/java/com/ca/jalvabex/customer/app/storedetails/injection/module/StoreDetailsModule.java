/*
 * Supplies the store-details network API to Dagger as a singleton. It copies the shared OkHttp
 * client's settings into a new client with its own request limit, then forks the shared Retrofit
 * client around it, so this API keeps the common setup but is throttled separately.
 */
package com.ca.jalvabex.customer.app.storedetails.injection.module;

import android.content.Context;

import ca.jalvabex.lib_net.FTRetrofitClient;

import com.ca.jalvabex.customer.app.storedetails.net.StoreDetailsApiDefinition;
import com.library.okhttp3.OkHttpUtils;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

@Module
public class StoreDetailsModule {

    private final Context provideContext;

    public StoreDetailsModule(Context context) {
        this.provideContext = context;
    }

    @Provides
    @Singleton
    public StoreDetailsApiDefinition provideStoreApi() {
        OkHttpClient httpClient = provideConstantOkClient();
        return FTRetrofitClient.getInstance().forkRetrofitClientWithOKHttpClient(httpClient).create(StoreDetailsApiDefinition.class);
    }


    /**
     * Not a Dagger provider, and each call builds a new client. newBuilder keeps the shared
     * client's settings, and the fresh Dispatcher means the limit of five concurrent requests
     * never touches the shared client's dispatcher.
     */
    public OkHttpClient provideConstantOkClient() {
        OkHttpClient build = OkHttpUtils.getInstance().getOkHttpClient().newBuilder().dispatcher(new Dispatcher()).build();
        build.dispatcher().setMaxRequests(5);
        return build;
    }
}
