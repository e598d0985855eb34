/*
 * Implements the add-card component by building a new presenter on every inject call and passing
 * it to the screen's base-class members injector. The component holds no state, so create() and
 * builder().build() give equivalent instances. Each public inject overload delegates to a private
 * helper that returns the same instance it was given.
 */
package com.ca.jalvabex.customer.app.addcard.injiction;

import ca.jalvabex.common.base.view.BaseActivity_MembersInjector;
import ca.jalvabex.common.base.view.BaseFragment_MembersInjector;

import com.ca.jalvabex.customer.app.addcard.presenter.AddBankCardPresenter;
import com.ca.jalvabex.customer.app.addcard.presenter.AddCardPresenter;
import com.ca.jalvabex.customer.app.addcard.presenter.AndCardAndPayPresenter;
import com.ca.jalvabex.customer.app.addcard.view.AddBankCardActivity;
import com.ca.jalvabex.customer.app.addcard.view.AddCardAndPayActivity;
import com.ca.jalvabex.customer.app.addcard.view.AddCardAndPayFragment;

public final class DaggerAddBankCardComponent implements AddBankCardComponent {
  /**
   * The builder carries no modules or dependencies, so the constructor ignores it.
   */
  private DaggerAddBankCardComponent(Builder builder) {}

  public static Builder builder() {
    return new Builder();
  }

  public static AddBankCardComponent create() {
    return new Builder().build();
  }

  @Override
  public void inject(AddBankCardActivity activity) {
    injectAddBankCardActivity(activity);
  }

  @Override
  public void inject(AddCardAndPayActivity activity) {
    injectAddCardAndPayActivity(activity);
  }

  @Override
  public void inject(AddCardAndPayFragment fragment) {
    injectAddCardAndPayFragment(fragment);
  }

  private AddBankCardActivity injectAddBankCardActivity(AddBankCardActivity instance) {
    // The bank card activity gets an AddCardPresenter, not an AddBankCardPresenter, and each
    // injection makes a new one, so no presenter is shared between screens.
    BaseActivity_MembersInjector.injectMPresenter(instance, new AddCardPresenter());
    return instance;
  }

  private AddCardAndPayActivity injectAddCardAndPayActivity(AddCardAndPayActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new AndCardAndPayPresenter());
    return instance;
  }

  private AddCardAndPayFragment injectAddCardAndPayFragment(AddCardAndPayFragment instance) {
    // The fragment gets the AddBankCardPresenter, which runs the add-card and card-pay requests.
    BaseFragment_MembersInjector.injectMPresenter(instance, new AddBankCardPresenter());
    return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    public AddBankCardComponent build() {
      return new DaggerAddBankCardComponent(this);
    }
  }
}
