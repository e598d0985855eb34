/*
 * Dagger members injector for BaseInformationFragment: it holds a presenter Provider and on
 * injectMembers passes one presenter from it, with the fragment, to the shared BaseFragment
 * injection helper.
 */
package ca.jalvabex.information.base;

import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.base.view.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseInformationFragment_MembersInjector<T extends BasePresenter> implements MembersInjector<BaseInformationFragment<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseInformationFragment_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<BaseInformationFragment<T>> create(
      Provider<T> mPresenterProvider) {
    return new BaseInformationFragment_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseInformationFragment<T> instance) {
    // One get() per injected fragment, so sharing of presenters depends on the provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
