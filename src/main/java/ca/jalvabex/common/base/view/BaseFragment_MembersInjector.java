/*
 * Fills BaseFragment's mPresenter: each injectMembers call takes a fresh value from the provider
 * and assigns it through the static injectMPresenter. That static method can also be called
 * directly with any presenter, and it needs the field to be visible within this package.
 */
package ca.jalvabex.common.base.view;

import ca.jalvabex.common.base.presenter.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector<T extends BasePresenter>
        implements MembersInjector<BaseFragment<T>> {
    private final Provider<T> mPresenterProvider;
    public BaseFragment_MembersInjector(Provider<T> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }
    public static <T extends BasePresenter> MembersInjector<BaseFragment<T>> create(
            Provider<T> mPresenterProvider) {
        return new BaseFragment_MembersInjector<T>(mPresenterProvider);
    }
    @Override
    public void injectMembers(BaseFragment<T> instance) {
        injectMPresenter(instance, mPresenterProvider.get());
    }
    public static <T extends BasePresenter> void injectMPresenter(
            BaseFragment<T> instance, T mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
