/*
 * Dagger component contract for the splash feature: injection entry points for the splash
 * activity, the email screen and the language fragment. Its @Singleton scope means
 * DoubleCheck-wrapped providers return one instance per component.
 */
package com.ca.jalvabex.customer.app.splash.injection.component;

import com.ca.jalvabex.customer.app.splash.EnSplashActivityCompat;
import com.ca.jalvabex.customer.app.splash.email.CheckEmailActivity;
import com.ca.jalvabex.customer.app.splash.injection.module.SplashModule;
import com.ca.jalvabex.customer.app.splash.language.ChangeLanguageFragment;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = SplashModule.class)
public interface SplashComponent {
    void inject(EnSplashActivityCompat activity);
    void inject(CheckEmailActivity checkEmailActivity);
    void inject(ChangeLanguageFragment changeLanguageFragment);
}
