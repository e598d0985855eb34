/*
 * Dagger-built implementation of MainComponent that wires MainModule's context, the API service
 * and the data managers into the presenters of MainCompatActivity and EnHomeFragment. initialize
 * builds a chain of DoubleCheck providers once per component, so the context, ApiService,
 * MainDataManager, SplashDataManager and MainPresenter are each created at most once per component
 * and then shared. The restaurant, home and Chinese restaurant data managers and HomePresenter are
 * built anew on each request. Instances come from builder().mainModule(...).build(), after which
 * inject is called on each target.
 */
package com.ca.jalvabex.customer.app.main.injection.component;

import android.content.Context;

import ca.jalvabex.common.base.view.BaseActivity_MembersInjector;
import ca.jalvabex.common.base.view.BaseFragment_MembersInjector;

import com.ca.jalvabex.customer.app.Restaurant.common.datamanager.RestaurantListDataManager;
import com.ca.jalvabex.customer.app.chrestaurant.datamanager.ChRestaurantDataManager;
import com.ca.jalvabex.customer.app.home.datamanager.ChHomeDataManager;
import com.ca.jalvabex.customer.app.home.fragment.EnHomeFragment;
import com.ca.jalvabex.customer.app.home.presenter.HomePresenter;
import com.ca.jalvabex.customer.app.main.MainCompatActivity;
import com.ca.jalvabex.customer.app.main.datamanager.MainDataManager;
import com.ca.jalvabex.customer.app.main.datamanager.MainDataManager_Factory;
import com.ca.jalvabex.customer.app.main.injection.module.MainModule;
import com.ca.jalvabex.customer.app.main.injection.module.MainModule_ProvideContextFactory;
import com.ca.jalvabex.customer.app.main.presenter.MainPresenter;
import com.ca.jalvabex.customer.app.main.presenter.MainPresenter_Factory;
import com.ca.jalvabex.customer.app.splash.datamanager.SplashDataManager;
import com.ca.jalvabex.customer.app.splash.datamanager.SplashDataManager_Factory;
import com.ca.jalvabex.customer.app.splash.net.SplashApiService_Factory;
import com.ca.jalvabex.customer.refactor.net.ApiService;
import com.ca.jalvabex.customer.refactor.net.ApiService_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMainComponent implements MainComponent {
    private Provider<Context> provideContextProvider;

    private Provider<ApiService> apiServiceProvider;

    private Provider<MainDataManager> mainDataManagerProvider;

    private Provider<SplashDataManager> splashDataManagerProvider;

    private Provider<MainPresenter> mainPresenterProvider;

    private DaggerMainComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Unscoped: each call builds a new manager around the shared ApiService.
     */
    private RestaurantListDataManager getRestaurantListDataManager() {
        return new RestaurantListDataManager(apiServiceProvider.get());
    }

    private ChHomeDataManager getChHomeDataManager() {
        return new ChHomeDataManager(apiServiceProvider.get());
    }

    private ChRestaurantDataManager getChRestaurantDataManager() {
        return new ChRestaurantDataManager(apiServiceProvider.get());
    }

    /**
     * Called once per EnHomeFragment injection, so each fragment gets its own HomePresenter, while
     * the context and MainDataManager inside it are the component-wide ones.
     */
    private HomePresenter getHomePresenter() {
        return new HomePresenter(
                provideContextProvider.get(),
                mainDataManagerProvider.get(),
                getRestaurantListDataManager(),
                getChHomeDataManager(),
                getChRestaurantDataManager());
    }

    /**
     * Order matters: a provider field must be assigned before it is passed to a later factory, for
     * example apiServiceProvider before mainDataManagerProvider, and the context, main and splash
     * providers before mainPresenterProvider; passing a field that is still null would hand the
     * factory null. DoubleCheck caches the first value each wrapped factory returns.
     */
    private void initialize(final Builder builder) {
        this.provideContextProvider = DoubleCheck.provider(MainModule_ProvideContextFactory.create(builder.mainModule));
        this.apiServiceProvider = DoubleCheck.provider(ApiService_Factory.create());
        this.mainDataManagerProvider = DoubleCheck.provider(MainDataManager_Factory.create(apiServiceProvider));
        this.splashDataManagerProvider = DoubleCheck.provider(SplashDataManager_Factory.create(SplashApiService_Factory.create()));
        this.mainPresenterProvider = DoubleCheck.provider(MainPresenter_Factory.create(provideContextProvider, mainDataManagerProvider, splashDataManagerProvider));
    }

    @Override
    public void inject(MainCompatActivity mainCompatActivity) {
        injectMainCompatActivity(mainCompatActivity);
    }

    @Override
    public void inject(EnHomeFragment enHomeFragment) {
        injectEnHomeFragment(enHomeFragment);
    }

    private MainCompatActivity injectMainCompatActivity(MainCompatActivity instance) {
        // Every MainCompatActivity injected by this component receives the same cached
        // MainPresenter.
        BaseActivity_MembersInjector.injectMPresenter(instance, mainPresenterProvider.get());
        return instance;
    }

    private EnHomeFragment injectEnHomeFragment(EnHomeFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, getHomePresenter());
        return instance;
    }

    public static final class Builder {
        private MainModule mainModule;

        private Builder() {
        }

        public MainComponent build() {
            // Fails fast with IllegalStateException when mainModule(...) was never called, because
            // the context provider depends on the module.
            if (mainModule == null) {
                throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerMainComponent(this);
        }

        public Builder mainModule(MainModule mainModule) {
            // A null module throws NullPointerException here rather than later, at build.
            this.mainModule = Preconditions.checkNotNull(mainModule);
            return this;
        }
    }
}
