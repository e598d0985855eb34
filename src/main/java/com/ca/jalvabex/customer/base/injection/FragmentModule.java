/*
 * Holds an Android Context and exposes three provider methods to FragmentComponent: that Context,
 * a new Gson, and the ApiDefinition service from the shared FTRetrofitClient.
 * provideConstantOkClient carries no @Provides, so it is not a binding. It derives a client from
 * OkHttpUtils' client and adds a Chuck interceptor and a logging interceptor.
 */
package com.ca.jalvabex.customer.base.injection;

import android.content.Context;

import androidx.annotation.NonNull;

import ca.jalvabex.lib_net.FTRetrofitClient;

import com.ca.jalvabex.customer.refactor.net.ApiDefinition;
import com.google.gson.Gson;
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.log.LoggerInterceptor;
import com.readystatesoftware.chuck.ChuckInterceptor;

import dagger.Provides;

import okhttp3.OkHttpClient;

@dagger.Module
public class FragmentModule {

    private Context context;

    public FragmentModule(@NonNull Context context) {
        this.context = context;
    }

    @Provides
    @NonNull
    public Context provideContext() {
        return this.context;
    }

    @Provides
    Gson provideGson() {
        return new Gson();
    }

    @Provides
    public ApiDefinition provideApi() {
        return FTRetrofitClient.getInstance().getService(ApiDefinition.class);
    }

    public OkHttpClient provideConstantOkClient() {
        OkHttpClient okHttpClient = OkHttpUtils.getInstance().getOkHttpClient()
                .newBuilder()
                .addInterceptor(new ChuckInterceptor(context))
                .addInterceptor(new LoggerInterceptor())
                .build();
        // OkHttp's newBuilder keeps the original client's dispatcher. This limit of five
        // concurrent requests therefore also applies to calls made through OkHttpUtils' client.
        okHttpClient.dispatcher().setMaxRequests(5);
        return okHttpClient;
    }

}
