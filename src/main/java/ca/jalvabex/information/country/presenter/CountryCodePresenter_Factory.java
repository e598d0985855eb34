/*
 * Dagger factory for CountryCodePresenter. create() returns one shared factory, and each get()
 * builds a new presenter with the no-argument constructor.
 */
package ca.jalvabex.information.country.presenter;

import dagger.internal.Factory;

public final class CountryCodePresenter_Factory implements Factory<CountryCodePresenter> {
  private static final CountryCodePresenter_Factory INSTANCE = new CountryCodePresenter_Factory();

  @Override
  public CountryCodePresenter get() {
    return new CountryCodePresenter();
  }

  public static CountryCodePresenter_Factory create() {
    return INSTANCE;
  }
}
