/*
 * Dagger members injector for the contact-change activity. It holds a provider of the presenter.
 * On injectMembers it takes one presenter from that provider and hands it to the base-activity
 * injector, which stores it on the activity. The static create method is the factory that wires
 * the provider in.
 */
package com.ca.jalvabex.customer.app.orderdetail.view;

import ca.jalvabex.common.base.view.BaseActivity_MembersInjector;

import com.ca.jalvabex.customer.app.orderdetail.presenter.ModifyContactPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderModifyContactInfoActivity_MembersInjector
        implements MembersInjector<OrderModifyContactInfoActivity> {
    private final Provider<ModifyContactPresenter> mPresenterProvider;

    public OrderModifyContactInfoActivity_MembersInjector(
            Provider<ModifyContactPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<OrderModifyContactInfoActivity> create(
            Provider<ModifyContactPresenter> mPresenterProvider) {
        return new OrderModifyContactInfoActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(OrderModifyContactInfoActivity instance) {
        // The provider is asked on every call, so whether two activities share a presenter depends
        // on how that provider is bound.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
