/*
 * Implements BankCardListComponent by giving each BankcardListActivity a new BankcardListPresenter
 * through the base activity's presenter injector. The component holds no state, so create() and
 * builder().build() give equivalent instances. The builder's module setter only checks for null
 * and then discards the module.
 */
package com.ca.jalvabex.customer.app.bankcard.injection;

import ca.jalvabex.common.base.view.BaseActivity_MembersInjector;

import com.ca.jalvabex.customer.app.bankcard.presenter.BankcardListPresenter;
import com.ca.jalvabex.customer.app.bankcard.view.BankcardListActivity;

import dagger.internal.Preconditions;

public final class DaggerBankCardListComponent implements BankCardListComponent {
  private DaggerBankCardListComponent(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static BankCardListComponent create() {
    return new Builder().build();
  }

  @Override
  public void inject(BankcardListActivity activity) {
    injectBankcardListActivity(activity);
  }

  private BankcardListActivity injectBankcardListActivity(BankcardListActivity instance) {
    // A new presenter is built on every inject call, so two activities never share one.
    BaseActivity_MembersInjector.injectMPresenter(instance, new BankcardListPresenter());
    return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    public BankCardListComponent build() {
      return new DaggerBankCardListComponent(this);
    }

    @Deprecated
    public Builder bankCardListModule(BankCardListModule bankCardListModule) {
      Preconditions.checkNotNull(bankCardListModule);
      return this;
    }
  }
}
