/*
 * Dagger members injector for ChRestaurantListFragment: it keeps a Provider of
 * ChRestaurantListPresenter and, on each injectMembers call, takes a presenter from it and stores
 * it in the fragment through BaseLazyFragment_MembersInjector.injectMPresenter. create() wraps a
 * provider in a new injector.
 */
package com.ca.jalvabex.customer.app.chrestaurant.fragment;

import ca.jalvabex.common.base.view.BaseLazyFragment_MembersInjector;

import com.ca.jalvabex.customer.app.chrestaurant.presenter.ChRestaurantListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChRestaurantListFragment_MembersInjector implements MembersInjector<ChRestaurantListFragment> {
    private final Provider<ChRestaurantListPresenter> mPresenterProvider;

    public ChRestaurantListFragment_MembersInjector(Provider<ChRestaurantListPresenter> provider) {
        this.mPresenterProvider = provider;
    }

    public static MembersInjector<ChRestaurantListFragment> create(Provider<ChRestaurantListPresenter> provider) {
        return new ChRestaurantListFragment_MembersInjector(provider);
    }

    @Override
    public void injectMembers(ChRestaurantListFragment chRestaurantListFragment) {
        // get() is called on every injection; whether that yields a new presenter depends on the
        // Provider passed in.
        BaseLazyFragment_MembersInjector.injectMPresenter(chRestaurantListFragment, this.mPresenterProvider.get());
    }
}
