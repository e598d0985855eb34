/*
 * Dagger component over CountryCodeModule that only fills the dependencies of CountryCodeActivity;
 * DaggerCountryCodeComponent implements it.
 */
package ca.jalvabex.information.country.injection.component;

import ca.jalvabex.information.country.injection.module.CountryCodeModule;
import ca.jalvabex.information.country.view.CountryCodeActivity;

import dagger.Component;

import javax.inject.Singleton;

/**
 * <p>
 * description:国家码相关的 Component
 * </p>
 */

@Singleton
@Component(modules = CountryCodeModule.class)
public interface CountryCodeComponent {
    /**
     * Called from the activity's inject().
     */
    void inject(CountryCodeActivity activity);
}
