package com.ca.jalvabex.customer.app.storedetails.view;

import ca.jalvabex.common.base.view.BaseActivity_MembersInjector;

import com.ca.jalvabex.customer.app.storedetails.presenter.StoreDetailsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A class holds {@link MembersInjector} that will perform member injections into the
 * "field" or "method" injected fields or methods of instances of {@link StoreDetailsActivity}.
 */
public final class StoreDetailsActivity_MembersInjector implements MembersInjector<StoreDetailsActivity> {
    /**
     * Asked for a new presenter on every injection.
     */
    private final Provider<StoreDetailsPresenter> mPresenterProvider;

    public StoreDetailsActivity_MembersInjector(Provider<StoreDetailsPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    /**
     * Factory used by the generated component to build this injector.
     */
    public static MembersInjector<StoreDetailsActivity> create(Provider<StoreDetailsPresenter> mPresenterProvider) {
        return new StoreDetailsActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(StoreDetailsActivity instance) {
        // Delegates to the base activity injector, which sets mPresenter on the instance.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
