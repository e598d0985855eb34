package com.ca.jalvabex.customer.app.home.injection.module;

import android.content.Context;

import androidx.annotation.NonNull;

import dagger.Module;
import dagger.Provides;

/**
 * Gives the home components the context of the screen they inject.
 */
@Module
public class HomeModule {

    private final Context context;

    public HomeModule(@NonNull Context context) {
        this.context = context;
    }

    @Provides
    @NonNull
    public Context provideContext() {
        return context;
    }
}
