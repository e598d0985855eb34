/*
 * Dagger members injector that fills in the presenter of an EnSplashActivityCompat after the
 * activity object exists; it holds a presenter provider and hands the actual field write to the
 * base activity's injector.
 */
package com.ca.jalvabex.customer.app.splash;

import ca.jalvabex.common.base.view.BaseActivity_MembersInjector;

import com.ca.jalvabex.customer.app.splash.presenter.SplashPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class EnSplashActivityCompat_MembersInjector implements MembersInjector<EnSplashActivityCompat> {
  private final Provider<SplashPresenter> mPresenterProvider;

  public EnSplashActivityCompat_MembersInjector(Provider<SplashPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EnSplashActivityCompat> create(
      Provider<SplashPresenter> mPresenterProvider) {
    return new EnSplashActivityCompat_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EnSplashActivityCompat instance) {
    // The provider's get() runs on every injection, so whether activities share one presenter
    // depends on how the provider's binding is scoped.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
