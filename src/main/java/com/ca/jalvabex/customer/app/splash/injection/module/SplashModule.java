/*
 * An empty Dagger module marked singleton that provides no bindings.
 */
package com.ca.jalvabex.customer.app.splash.injection.module;

import javax.inject.Singleton;

import dagger.Module;

@Module
@Singleton
public class SplashModule {
}
