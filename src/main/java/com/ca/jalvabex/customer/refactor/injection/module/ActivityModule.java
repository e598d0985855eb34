package com.ca.jalvabex.customer.refactor.injection.module;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import ca.jalvabex.lib_net.FTRetrofitClient;

import com.ca.jalvabex.customer.refactor.net.ApiDefinition;
import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

/**
 * What the activity components hand to the screens they inject: the activity as the context, a
 * Gson, and the API of the shared Retrofit client.
 */
@Module
public class ActivityModule {

    private final Activity activity;

    public ActivityModule(@NonNull Activity activity) {
        this.activity = activity;
    }

    @Provides
    @NonNull
    public Context provideContext() {
        return activity;
    }

    @Provides
    public Gson provideGson() {
        return new Gson();
    }

    @Provides
    public ApiDefinition provideApi() {
        return FTRetrofitClient.getInstance().getService(ApiDefinition.class);
    }
}
