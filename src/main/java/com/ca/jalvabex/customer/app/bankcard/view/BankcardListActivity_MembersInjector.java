/*
 * Dagger members injector for BankcardListActivity. It holds a presenter Provider, and on
 * injectMembers it takes a presenter from the provider and passes it to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.ca.jalvabex.customer.app.bankcard.view;

import ca.jalvabex.common.base.view.BaseActivity_MembersInjector;

import com.ca.jalvabex.customer.app.bankcard.presenter.BankcardListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BankcardListActivity_MembersInjector implements MembersInjector<BankcardListActivity> {

    private final Provider<BankcardListPresenter> mPresenterProvider;

    public BankcardListActivity_MembersInjector(Provider<BankcardListPresenter> presenterProvider) {
        this.mPresenterProvider = presenterProvider;
    }

    /**
     * 创建一个方法，返回BankcardListActivity_MembersInjector
     */
    public static MembersInjector<BankcardListActivity> create(Provider<BankcardListPresenter> presenterProvider) {
        return new BankcardListActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(BankcardListActivity instance) {
        // Each call asks the provider again, so whether activities share a presenter depends on
        // the provider's scope.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }

}
