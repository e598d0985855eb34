/*
 * Supplies BaseLazyFragment with its presenter: injectMembers pulls one instance from the provider
 * on every call and hands it to injectMPresenter, which assigns the mPresenter field directly.
 * Callers holding a presenter already can use that static method on its own.
 */
package ca.jalvabex.common.base.view;

import ca.jalvabex.common.base.presenter.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseLazyFragment_MembersInjector<T extends BasePresenter>
        implements MembersInjector<BaseLazyFragment<T>> {
    private final Provider<T> mPresenterProvider;

    public BaseLazyFragment_MembersInjector(Provider<T> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static <T extends BasePresenter> MembersInjector<BaseLazyFragment<T>> create(
            Provider<T> mPresenterProvider) {
        return new BaseLazyFragment_MembersInjector<T>(mPresenterProvider);
    }

    @Override
    public void injectMembers(BaseLazyFragment<T> instance) {
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static <T extends BasePresenter> void injectMPresenter(
            BaseLazyFragment<T> instance, T mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
