package com.ca.jalvabex.customer.app.main.injection.module;

import android.content.Context;

import androidx.annotation.NonNull;

import dagger.Module;
import dagger.Provides;

/**
 * Gives the main components the context of the screen they inject.
 */
@Module
public class MainModule {

    private final Context context;

    public MainModule(@NonNull Context context) {
        this.context = context;
    }

    @Provides
    @NonNull
    public Context provideContext() {
        return context;
    }
}
