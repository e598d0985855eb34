/*
 * Injects CountryCodeActivity by asking the Provider for a presenter on every injectMembers call
 * and storing it through BaseActivity_MembersInjector.injectMPresenter. DaggerCountryCodeComponent
 * does not use this class; it writes a new CountryCodePresenter directly.
 */
package ca.jalvabex.information.country.view;

import ca.jalvabex.common.base.view.BaseActivity_MembersInjector;
import ca.jalvabex.information.country.presenter.CountryCodePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CountryCodeActivity_MembersInjector
    implements MembersInjector<CountryCodeActivity> {
  private final Provider<CountryCodePresenter> mPresenterProvider;

  public CountryCodeActivity_MembersInjector(Provider<CountryCodePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CountryCodeActivity> create(
      Provider<CountryCodePresenter> mPresenterProvider) {
    return new CountryCodeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CountryCodeActivity instance) {
    // Whether repeated calls share one presenter depends entirely on the provider.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
