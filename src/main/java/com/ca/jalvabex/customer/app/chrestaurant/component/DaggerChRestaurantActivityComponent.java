/*
 * Builds the presenters for the restaurant list activity and fragment and injects them. The
 * constructor sets up one ApiService per component, cached by a double-check provider. That
 * ApiService backs a new ChRestaurantDataManager each time a presenter is created. Each inject
 * call writes a fresh presenter into the target's mPresenter field. Get instances through create()
 * or builder().build().
 */
package com.ca.jalvabex.customer.app.chrestaurant.component;

import ca.jalvabex.common.base.view.BaseActivity_MembersInjector;
import ca.jalvabex.common.base.view.BaseLazyFragment_MembersInjector;

import com.ca.jalvabex.customer.app.chrestaurant.activity.ChRestaurantListActivity;
import com.ca.jalvabex.customer.app.chrestaurant.datamanager.ChRestaurantDataManager;
import com.ca.jalvabex.customer.app.chrestaurant.fragment.ChRestaurantListFragment;
import com.ca.jalvabex.customer.app.chrestaurant.presenter.ChRestaurantListActivityPresenter;
import com.ca.jalvabex.customer.app.chrestaurant.presenter.ChRestaurantListPresenter;
import com.ca.jalvabex.customer.refactor.net.ApiService;
import com.ca.jalvabex.customer.refactor.net.ApiService_Factory;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DaggerChRestaurantActivityComponent implements ChRestaurantActivityComponent {

    /**
     * This field is assigned in initialize, which the private constructor calls, so it is set
     * before any inject call can reach it.
     */
    private Provider<ApiService> apiServiceProvider;

    private DaggerChRestaurantActivityComponent(Builder builder) {
        this.initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static ChRestaurantActivityComponent create() {
        return (new Builder()).build();
    }

    private ChRestaurantDataManager getChRestaurantDataManager() {
        return new ChRestaurantDataManager(this.apiServiceProvider.get());
    }

    private ChRestaurantListActivityPresenter getChRestaurantListActivityPresenter() {
        // The presenter receives two distinct ChRestaurantDataManager objects, and both wrap the
        // same cached ApiService.
        return new ChRestaurantListActivityPresenter(this.getChRestaurantDataManager(), this.getChRestaurantDataManager());
    }

    private ChRestaurantListPresenter getChRestaurantListPresenter() {
        return new ChRestaurantListPresenter(this.getChRestaurantDataManager());
    }

    private void initialize(final Builder builder) {
        // DoubleCheck keeps the first ApiService the factory creates and returns it thread-safely
        // on every later get().
        this.apiServiceProvider = DoubleCheck.provider(ApiService_Factory.create());
    }

    /**
     * Each call builds a new presenter, so injecting the same activity again replaces its
     * presenter with a different object.
     */
    private ChRestaurantListActivity injectChRestaurantListActivity(ChRestaurantListActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, this.getChRestaurantListActivityPresenter());
        return instance;
    }

    private ChRestaurantListFragment injectChRestaurantListFragment(ChRestaurantListFragment instance) {
        BaseLazyFragment_MembersInjector.injectMPresenter(instance, this.getChRestaurantListPresenter());
        return instance;
    }

    @Override
    public void inject(ChRestaurantListActivity activity) {
        this.injectChRestaurantListActivity(activity);
    }

    @Override
    public void inject(ChRestaurantListFragment fragment) {
        this.injectChRestaurantListFragment(fragment);
    }

    /**
     * The builder holds no modules, so build() needs no setup and create() is a shortcut for it.
     */
    public static final class Builder {
        private Builder() {
        }

        public ChRestaurantActivityComponent build() {

            return new DaggerChRestaurantActivityComponent(this);
        }
    }
}
