/*
 * Dagger implementation of CountryCodeComponent, and it holds no state. create() and
 * Builder.build() each return a new instance. Each inject call constructs a new
 * CountryCodePresenter and stores it in the activity through
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package ca.jalvabex.information.country.injection.component;

import ca.jalvabex.common.base.view.BaseActivity_MembersInjector;
import ca.jalvabex.information.country.injection.module.CountryCodeModule;
import ca.jalvabex.information.country.presenter.CountryCodePresenter;
import ca.jalvabex.information.country.view.CountryCodeActivity;

import dagger.internal.Preconditions;

public final class DaggerCountryCodeComponent implements CountryCodeComponent {
  private DaggerCountryCodeComponent(Builder builder) {}

  public static Builder builder() {
    return new Builder();
  }

  public static CountryCodeComponent create() {
    return new Builder().build();
  }

  @Override
  public void inject(CountryCodeActivity activity) {
    injectCountryCodeActivity(activity);
  }

  private CountryCodeActivity injectCountryCodeActivity(CountryCodeActivity instance) {
    // No Provider or scoping is involved here, so two activities injected through this component
    // each get their own presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, new CountryCodePresenter());
    return instance;
  }

  public static final class Builder {
    private Builder() {}

    public CountryCodeComponent build() {
      return new DaggerCountryCodeComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder countryCodeModule(CountryCodeModule countryCodeModule) {
      // Only checks for null, which throws; the module is never stored.
      Preconditions.checkNotNull(countryCodeModule);
      return this;
    }
  }
}
