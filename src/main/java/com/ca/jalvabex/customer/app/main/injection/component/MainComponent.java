/*
 * Dagger component over MainModule that injects MainCompatActivity and EnHomeFragment; @Singleton
 * lets bindings of that scope be cached per component instance.
 */
package com.ca.jalvabex.customer.app.main.injection.component;

import com.ca.jalvabex.customer.app.home.fragment.EnHomeFragment;
import com.ca.jalvabex.customer.app.main.MainCompatActivity;
import com.ca.jalvabex.customer.app.main.injection.module.MainModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {MainModule.class})
public interface MainComponent {

    void inject(MainCompatActivity mainCompatActivity);

    void inject(EnHomeFragment enHomeFragment);
}
