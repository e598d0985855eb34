/*
 * Members injector for BaseActivity: injectMembers asks the provider for one presenter per call
 * and writes it straight into the activity's mPresenter field. The static injectMPresenter does
 * the same assignment for a presenter obtained elsewhere, so that field must stay reachable from
 * this package.
 */
package ca.jalvabex.common.base.view;

import ca.jalvabex.common.base.iml.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector<T extends IPresenter> implements MembersInjector<BaseActivity<T>> {
    private final Provider<T> mPresenterProvider;

    public BaseActivity_MembersInjector(Provider<T> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static <T extends IPresenter> MembersInjector<BaseActivity<T>> create(Provider<T> mPresenterProvider) {
        return new BaseActivity_MembersInjector<T>(mPresenterProvider);
    }

    @Override
    public void injectMembers(BaseActivity<T> instance) {
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static <T extends IPresenter> void injectMPresenter(BaseActivity<T> instance, T mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
