/*
 * Declares no bindings; the component lists it but uses no instance.
 */
package ca.jalvabex.information.country.injection.module;

import dagger.Module;

import javax.inject.Singleton;

@Module
@Singleton
public class CountryCodeModule {
}
