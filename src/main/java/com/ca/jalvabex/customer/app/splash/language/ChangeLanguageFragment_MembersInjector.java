/*
 * Sets a ChangeLanguageFragment's presenter from a provider. create wraps the provider, and each
 * injectMembers call takes a presenter from it and passes it to the base fragment's injection
 * routine.
 */
package com.ca.jalvabex.customer.app.splash.language;

import ca.jalvabex.common.base.view.BaseFragment_MembersInjector;

import com.ca.jalvabex.customer.app.splash.presenter.LanguageSelectPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeLanguageFragment_MembersInjector implements MembersInjector<ChangeLanguageFragment> {
  private final Provider<LanguageSelectPresenter> mPresenterProvider;

  public ChangeLanguageFragment_MembersInjector(Provider<LanguageSelectPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChangeLanguageFragment> create(
      Provider<LanguageSelectPresenter> mPresenterProvider) {
    return new ChangeLanguageFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChangeLanguageFragment instance) {
    // Calls get() on every injection, so the provider's own scope decides whether fragments share
    // one presenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
