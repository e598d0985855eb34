/*
 * Dagger members injector for BaseAutoLanguageActivity. It holds a provider of the presenter type,
 * and each injectMembers call fetches a presenter and delegates to BaseActivity_MembersInjector to
 * set the activity's presenter field. create is a static factory matching the constructor.
 */
package com.ca.jalvabex.customer.base;

import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.base.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class BaseAutoLanguageActivity_MembersInjector<T extends BasePresenter>
    implements MembersInjector<BaseAutoLanguageActivity<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseAutoLanguageActivity_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<BaseAutoLanguageActivity<T>> create(
      Provider<T> mPresenterProvider) {
    return new BaseAutoLanguageActivity_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseAutoLanguageActivity<T> instance) {
    // get() is called once per injection, and whether instances are shared depends on the
    // provider's scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
