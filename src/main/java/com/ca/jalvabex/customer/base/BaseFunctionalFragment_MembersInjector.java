/*
 * Dagger members injector for BaseFunctionalFragment. Each injectMembers call obtains a presenter
 * from the held provider and passes it to BaseFragment_MembersInjector, which sets the fragment's
 * presenter field.
 */
package com.ca.jalvabex.customer.base;

import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.base.view.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class BaseFunctionalFragment_MembersInjector<T extends BasePresenter>
    implements MembersInjector<BaseFunctionalFragment<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseFunctionalFragment_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<BaseFunctionalFragment<T>> create(
      Provider<T> mPresenterProvider) {
    return new BaseFunctionalFragment_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseFunctionalFragment<T> instance) {
    // A presenter is requested from the provider on every injection.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
