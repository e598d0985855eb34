/*
 * Implements LoginComponent by giving each supported fragment a presenter through
 * BaseFragment_MembersInjector.injectMPresenter. LoginFragment gets its LoginPresenter from a
 * DoubleCheck-wrapped provider, so one component instance hands the same presenter to every
 * LoginFragment it injects. Every other fragment type gets a newly constructed presenter on each
 * inject call. Builder holds no state, and build() or create() run initialize inside the
 * constructor so the provider exists before any inject call.
 */
package ca.jalvabex.information.injection.component;

import ca.jalvabex.common.base.view.BaseFragment_MembersInjector;
import ca.jalvabex.information.accountlist.presenter.AccountListPresenter;
import ca.jalvabex.information.accountlist.view.AccountListFragment;
import ca.jalvabex.information.injection.module.LoginModule;
import ca.jalvabex.information.login.presenter.BindPhonePresenter;
import ca.jalvabex.information.login.presenter.ForgetPasswordPresenter;
import ca.jalvabex.information.login.presenter.LoginMobilePresenter;
import ca.jalvabex.information.login.presenter.LoginPresenter;
import ca.jalvabex.information.login.presenter.LoginPresenter_Factory;
import ca.jalvabex.information.login.presenter.VerLoginPresenter;
import ca.jalvabex.information.login.view.BindPhoneFragment;
import ca.jalvabex.information.login.view.ForgetPasswordFragment;
import ca.jalvabex.information.login.view.LoginFragment;
import ca.jalvabex.information.login.view.LoginMobileFragment;
import ca.jalvabex.information.login.view.VerCodeLoginFragment;
import ca.jalvabex.information.singup.presenter.SignUpPresenter;
import ca.jalvabex.information.singup.view.SignUpFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerLoginComponent implements LoginComponent {
  // Memoizing LoginPresenter provider, set once in initialize and read only by
  // injectLoginFragment.
  private Provider<LoginPresenter> loginPresenterProvider;

  private DaggerLoginComponent(Builder builder) {
    // Must run here; without it loginPresenterProvider stays null and injecting a LoginFragment
    // would throw.
    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  // Same as builder().build(), since the builder's only option does not change the result.
  public static LoginComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck.provider caches the first LoginPresenter the factory makes and returns it on
    // every later get() of this component.
    this.loginPresenterProvider = DoubleCheck.provider(LoginPresenter_Factory.create());
  }

  @Override
  public void inject(LoginFragment t) {
    injectLoginFragment(t);
  }

  @Override
  public void inject(LoginMobileFragment t) {
    injectLoginMobileFragment(t);
  }

  @Override
  public void inject(ForgetPasswordFragment t) {
    injectForgetPasswordFragment(t);
  }

  @Override
  public void inject(SignUpFragment t) {
    injectSignUpFragment(t);
  }

  @Override
  public void inject(AccountListFragment t) {
    injectAccountListFragment(t);
  }

  @Override
  public void inject(VerCodeLoginFragment t) {
    injectVerCodeLoginFragment(t);
  }

  @Override
  public void inject(BindPhoneFragment t) {
    injectBindPhoneFragment(t);
  }

  private LoginFragment injectLoginFragment(LoginFragment instance) {
    // Example: injecting two LoginFragments through one component gives both the very same
    // presenter object.
    BaseFragment_MembersInjector.injectMPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  private LoginMobileFragment injectLoginMobileFragment(LoginMobileFragment instance) {
    // A fresh presenter per call, so no state is shared between LoginMobileFragment instances.
    BaseFragment_MembersInjector.injectMPresenter(instance, new LoginMobilePresenter());
    return instance;
  }

  private ForgetPasswordFragment injectForgetPasswordFragment(ForgetPasswordFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new ForgetPasswordPresenter());
    return instance;
  }

  private SignUpFragment injectSignUpFragment(SignUpFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new SignUpPresenter());
    return instance;
  }

  private AccountListFragment injectAccountListFragment(AccountListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new AccountListPresenter());
    return instance;
  }

  private VerCodeLoginFragment injectVerCodeLoginFragment(VerCodeLoginFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new VerLoginPresenter());
    return instance;
  }

  private BindPhoneFragment injectBindPhoneFragment(BindPhoneFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new BindPhonePresenter());
    return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    public LoginComponent build() {
      return new DaggerLoginComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder loginModule(LoginModule loginModule) {
      // A null module fails with NullPointerException even though the module value itself is
      // discarded.
      Preconditions.checkNotNull(loginModule);
      return this;
    }
  }
}
