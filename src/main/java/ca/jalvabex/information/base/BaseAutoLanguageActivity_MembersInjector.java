/*
 * Dagger members injector for BaseAutoLanguageActivity: it keeps a presenter Provider and, when
 * injectMembers runs, passes a presenter from it together with the activity to the shared
 * BaseActivity injection helper.
 */
package ca.jalvabex.information.base;

import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.base.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseAutoLanguageActivity_MembersInjector<T extends BasePresenter> implements MembersInjector<BaseAutoLanguageActivity<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseAutoLanguageActivity_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<BaseAutoLanguageActivity<T>> create(Provider<T> mPresenterProvider) {
    return new BaseAutoLanguageActivity_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseAutoLanguageActivity<T> instance) {
    // get() is called once per injection, so whether activities share a presenter depends on the
    // provider's scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
