/*
 * Wires the search activity and fragments to their presenters, following the SearchComponent
 * interface. A Builder must first be given a SearchModule; the constructor then runs initialize
 * once to create the providers that later inject calls read. ApiService, the module's Context and
 * the restaurant-list presenter are wrapped in DoubleCheck, so each is made once per component and
 * shared. The SearchDataManager and the search, association and recommend presenters are built
 * fresh on every injection. Each public inject method forwards to a private helper that sets
 * fields through the base-class members injectors.
 */
package com.ca.jalvabex.customer.app.ensearch.component;

import android.content.Context;

import ca.jalvabex.common.base.view.BaseActivity_MembersInjector;
import ca.jalvabex.common.base.view.BaseFragment_MembersInjector;

import com.ca.jalvabex.customer.app.Restaurant.common.datamanager.RestaurantListDataManager_Factory;
import com.ca.jalvabex.customer.app.Restaurant.common.presenter.RestaurantListFragmentPresenter;
import com.ca.jalvabex.customer.app.Restaurant.common.presenter.RestaurantListFragmentPresenter_Factory;
import com.ca.jalvabex.customer.app.ensearch.activity.SearchActivity;
import com.ca.jalvabex.customer.app.ensearch.activity.SearchActivity_MembersInjector;
import com.ca.jalvabex.customer.app.ensearch.datamanager.SearchDataManager;
import com.ca.jalvabex.customer.app.ensearch.fragment.SearchAssociationFragment;
import com.ca.jalvabex.customer.app.ensearch.fragment.SearchRecommendFragment;
import com.ca.jalvabex.customer.app.ensearch.fragment.SearchResultFragment;
import com.ca.jalvabex.customer.app.ensearch.module.SearchModule;
import com.ca.jalvabex.customer.app.ensearch.module.SearchModule_ProvideContextFactory;
import com.ca.jalvabex.customer.app.ensearch.module.SearchModule_ProvideIRestaurantListAdapterFactory;
import com.ca.jalvabex.customer.app.ensearch.presenter.SearchAssociationPresenter;
import com.ca.jalvabex.customer.app.ensearch.presenter.SearchPresenter;
import com.ca.jalvabex.customer.app.ensearch.presenter.SearchRecommendPresenter;
import com.ca.jalvabex.customer.refactor.net.ApiService;
import com.ca.jalvabex.customer.refactor.net.ApiService_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSearchComponent implements SearchComponent {
    private Provider<ApiService> apiServiceProvider;
    private Provider<Context> provideContextProvider;
    private SearchModule_ProvideIRestaurantListAdapterFactory provideIRestaurantListAdapterProvider;
    private RestaurantListDataManager_Factory restaurantListDataManagerProvider;
    private Provider<RestaurantListFragmentPresenter> restaurantListFragmentPresenterProvider;

    /**
     * Builds a new instance on every call, so each presenter and field injected below gets its own
     * data manager with its own PublishSubjects.
     */
    private SearchDataManager getSearchDataManager() {
        return new SearchDataManager(this.apiServiceProvider.get());
    }

    private SearchPresenter getSearchPresenter() {
        return new SearchPresenter(getSearchDataManager(), this.provideContextProvider.get());
    }

    private SearchAssociationPresenter getSearchAssociationPresenter() {
        return new SearchAssociationPresenter(getSearchDataManager(), this.provideContextProvider.get());
    }

    private SearchRecommendPresenter getSearchRecommendPresenter() {
        return new SearchRecommendPresenter(getSearchDataManager(), this.provideContextProvider.get());
    }

    private DaggerSearchComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters because each factory keeps the provider references passed to create.
     * apiServiceProvider must be set before the restaurant data-manager factory, and both that
     * factory and the adapter factory before the presenter factory, or null would be captured.
     */
    private void initialize(Builder builder) {
        this.apiServiceProvider = DoubleCheck.provider(ApiService_Factory.create());
        this.provideContextProvider = DoubleCheck.provider(SearchModule_ProvideContextFactory.create(builder.searchModule));
        // This provider is not wrapped in DoubleCheck, so each run of the presenter factory would
        // get a new data manager. The DoubleCheck presenter below means that happens once per
        // component.
        this.restaurantListDataManagerProvider = RestaurantListDataManager_Factory.create(this.apiServiceProvider);
        this.provideIRestaurantListAdapterProvider = SearchModule_ProvideIRestaurantListAdapterFactory.create(builder.searchModule);
        this.restaurantListFragmentPresenterProvider = DoubleCheck.provider(RestaurantListFragmentPresenter_Factory.create(this.restaurantListDataManagerProvider, this.provideIRestaurantListAdapterProvider));
    }

    @Override // com.ca.jalvabex.customer.app.ensearch.component.SearchComponent
    public void inject(SearchActivity searchActivity) {
        injectSearchActivity(searchActivity);
    }

    @Override // com.ca.jalvabex.customer.app.ensearch.component.SearchComponent
    public void inject(SearchAssociationFragment searchAssociationFragment) {
        injectSearchAssociationFragment(searchAssociationFragment);
    }

    @Override // com.ca.jalvabex.customer.app.ensearch.component.SearchComponent
    public void inject(SearchRecommendFragment searchRecommendFragment) {
        injectSearchRecommendFragment(searchRecommendFragment);
    }

    @Override // com.ca.jalvabex.customer.app.ensearch.component.SearchComponent
    public void inject(SearchResultFragment searchResultFragment) {
        injectSearchResultFragment(searchResultFragment);
    }

    /**
     * The presenter and the dataManager field come from two separate getSearchDataManager calls,
     * so they are different objects. A subscription made through one does not see requests
     * published through the other.
     */
    private SearchActivity injectSearchActivity(SearchActivity searchActivity) {
        BaseActivity_MembersInjector.injectMPresenter(searchActivity, getSearchPresenter());
        SearchActivity_MembersInjector.injectDataManager(searchActivity, getSearchDataManager());
        return searchActivity;
    }

    private SearchAssociationFragment injectSearchAssociationFragment(SearchAssociationFragment searchAssociationFragment) {
        BaseFragment_MembersInjector.injectMPresenter(searchAssociationFragment, getSearchAssociationPresenter());
        return searchAssociationFragment;
    }

    private SearchRecommendFragment injectSearchRecommendFragment(SearchRecommendFragment searchRecommendFragment) {
        BaseFragment_MembersInjector.injectMPresenter(searchRecommendFragment, getSearchRecommendPresenter());
        return searchRecommendFragment;
    }

    private SearchResultFragment injectSearchResultFragment(SearchResultFragment searchResultFragment) {
        // Reads the cached presenter, so every SearchResultFragment injected by this component
        // shares one RestaurantListFragmentPresenter.
        BaseFragment_MembersInjector.injectMPresenter(searchResultFragment, this.restaurantListFragmentPresenterProvider.get());
        return searchResultFragment;
    }

    public static final class Builder {
        private SearchModule searchModule;

        private Builder() {
        }

        /**
         * Preconditions.checkNotNull throws NullPointerException for a null module, so a stored
         * module is never null.
         */
        public Builder searchModule(SearchModule module) {
            this.searchModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Throws IllegalStateException naming the module class when searchModule was never called.
         * The module is required because the Context and adapter providers read from it.
         */
        public SearchComponent build() {
            if (this.searchModule != null) {
                return new DaggerSearchComponent(this);
            }
            throw new IllegalStateException(SearchModule.class.getCanonicalName() + " must be set");
        }
    }
}
