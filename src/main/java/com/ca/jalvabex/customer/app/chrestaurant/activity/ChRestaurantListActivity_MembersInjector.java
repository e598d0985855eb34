/*
 * Supplies ChRestaurantListActivity with its presenter. The provider given to the constructor or
 * to create is held, and each injectMembers call takes a presenter from it and passes it to the
 * base activity injector to set mPresenter.
 */
package com.ca.jalvabex.customer.app.chrestaurant.activity;

import ca.jalvabex.common.base.view.BaseActivity_MembersInjector;

import com.ca.jalvabex.customer.app.chrestaurant.presenter.ChRestaurantListActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChRestaurantListActivity_MembersInjector implements MembersInjector<ChRestaurantListActivity> {
    private final Provider<ChRestaurantListActivityPresenter> mPresenterProvider;

    public ChRestaurantListActivity_MembersInjector(Provider<ChRestaurantListActivityPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ChRestaurantListActivity> create(Provider<ChRestaurantListActivityPresenter> mPresenterProvider) {
        return new ChRestaurantListActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ChRestaurantListActivity instance) {
        // A presenter is fetched from the provider on every injection rather than kept here.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
