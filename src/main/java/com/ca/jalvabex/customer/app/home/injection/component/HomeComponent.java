/*
 * Dagger component, scoped as a singleton, that uses HomeModule to supply HomeFragment's
 * dependencies through one injection method.
 */
package com.ca.jalvabex.customer.app.home.injection.component;

import com.ca.jalvabex.customer.app.home.fragment.HomeFragment;
import com.ca.jalvabex.customer.app.home.injection.module.HomeModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(
    modules = {HomeModule.class}
)
public interface HomeComponent{

  void inject(HomeFragment fragment);
}
