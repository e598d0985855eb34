/*
 * Injects a MainCompatActivity by handing a MainPresenter from the stored provider to the base
 * activity's presenter injector; create builds the injector from that provider.
 */
package com.ca.jalvabex.customer.app.main;

import ca.jalvabex.common.base.view.BaseActivity_MembersInjector;

import com.ca.jalvabex.customer.app.main.presenter.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainCompatActivity_MembersInjector implements MembersInjector<MainCompatActivity> {
  private final Provider<MainPresenter> mPresenterProvider;

  public MainCompatActivity_MembersInjector(Provider<MainPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MainCompatActivity> create(
      Provider<MainPresenter> mPresenterProvider) {
    return new MainCompatActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MainCompatActivity instance) {
    // The provider is asked for a presenter on every injection, so whether instances are shared
    // depends on its scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
