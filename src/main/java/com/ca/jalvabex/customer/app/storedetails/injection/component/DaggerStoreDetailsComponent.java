/*
 * Builds the store-details object graph from StoreDetailsModule and fills the mPresenter field of
 * five screens. initialize creates each provider once, dependencies before dependents, and wraps
 * each one in DoubleCheck so it yields a single instance for the life of this component. Data
 * flows from the API definition or API service to a data manager and then to a presenter. The
 * restaurant data manager feeds the store-details and goods-list presenters, the store-details
 * data manager feeds the merchant-info and search presenters, and the goods-details data manager
 * feeds the goods-details presenter. Instances come only through Builder, which requires the
 * module.
 */
package com.ca.jalvabex.customer.app.storedetails.injection.component;

import ca.jalvabex.common.base.view.BaseActivity_MembersInjector;
import ca.jalvabex.common.base.view.BaseFragment_MembersInjector;
import ca.jalvabex.information.net.ApiService_Factory;

import com.ca.jalvabex.customer.app.storedetails.datamanager.GoodsDetailsDataManager;
import com.ca.jalvabex.customer.app.storedetails.datamanager.GoodsDetailsDataManager_Factory;
import com.ca.jalvabex.customer.app.storedetails.datamanager.RestaurantDataManager;
import com.ca.jalvabex.customer.app.storedetails.datamanager.RestaurantDataManager_Factory;
import com.ca.jalvabex.customer.app.storedetails.datamanager.StoreDetailsDataManager;
import com.ca.jalvabex.customer.app.storedetails.datamanager.StoreDetailsDataManager_Factory;
import com.ca.jalvabex.customer.app.storedetails.injection.module.StoreDetailsModule;
import com.ca.jalvabex.customer.app.storedetails.injection.module.StoreDetailsModule_ProvideStoreApiFactory;
import com.ca.jalvabex.customer.app.storedetails.net.StoreDetailsApiDefinition;
import com.ca.jalvabex.customer.app.storedetails.net.StoreDetailsApiService_Factory;
import com.ca.jalvabex.customer.app.storedetails.presenter.GoodsDetailsPresenter;
import com.ca.jalvabex.customer.app.storedetails.presenter.GoodsDetailsPresenter_Factory;
import com.ca.jalvabex.customer.app.storedetails.presenter.GoodsListPresenter;
import com.ca.jalvabex.customer.app.storedetails.presenter.GoodsListPresenter_Factory;
import com.ca.jalvabex.customer.app.storedetails.presenter.MerchantInfoPresenter;
import com.ca.jalvabex.customer.app.storedetails.presenter.MerchantInfoPresenter_Factory;
import com.ca.jalvabex.customer.app.storedetails.presenter.SearchGoodsPresenter;
import com.ca.jalvabex.customer.app.storedetails.presenter.SearchGoodsPresenter_Factory;
import com.ca.jalvabex.customer.app.storedetails.presenter.StoreDetailsPresenter;
import com.ca.jalvabex.customer.app.storedetails.presenter.StoreDetailsPresenter_Factory;
import com.ca.jalvabex.customer.app.storedetails.view.GoodsDetailsFragment;
import com.ca.jalvabex.customer.app.storedetails.view.GoodsListFragment;
import com.ca.jalvabex.customer.app.storedetails.view.MerchantInfoActivity;
import com.ca.jalvabex.customer.app.storedetails.view.SearchGoodsFragment;
import com.ca.jalvabex.customer.app.storedetails.view.StoreDetailsActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerStoreDetailsComponent implements StoreDetailsComponent {
  /**
   * Built from the module's API definition; only restaurantDataManagerProvider uses it.
   */
  private Provider<StoreDetailsApiDefinition> provideStoreApiProvider;

  private Provider<RestaurantDataManager> restaurantDataManagerProvider;

  private Provider<StoreDetailsPresenter> storeDetailsPresenterProvider;

  private Provider<StoreDetailsDataManager> storeDetailsDataManagerProvider;

  private Provider<MerchantInfoPresenter> merchantInfoPresenterProvider;

  private Provider<GoodsListPresenter> goodsListPresenterProvider;

  private Provider<GoodsDetailsDataManager> goodsDetailsDataManagerProvider;

  private Provider<GoodsDetailsPresenter> goodsDetailsPresenterProvider;

  private Provider<SearchGoodsPresenter> searchGoodsPresenterProvider;

  private DaggerStoreDetailsComponent(Builder builder) {
    this.initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order, each before any later line passes it to a factory,
   * because a factory receives the field's value at the moment of that call.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck creates the API definition on the first get and returns the same one afterwards.
    this.provideStoreApiProvider =
        DoubleCheck.provider(
            StoreDetailsModule_ProvideStoreApiFactory.create(builder.storeDetailsModule));

    this.restaurantDataManagerProvider =
        DoubleCheck.provider(
            RestaurantDataManager_Factory.create(this.provideStoreApiProvider)
        );

    this.storeDetailsPresenterProvider =
        DoubleCheck.provider(
            StoreDetailsPresenter_Factory.create(restaurantDataManagerProvider)
        );

    // The API service factory itself is unscoped; scoping is applied at the data manager.
    this.storeDetailsDataManagerProvider =
        DoubleCheck.provider(
            StoreDetailsDataManager_Factory.create(ApiService_Factory.create())
        );

    this.merchantInfoPresenterProvider =
        DoubleCheck.provider(
            MerchantInfoPresenter_Factory.create(storeDetailsDataManagerProvider)
        );

    // Shares restaurantDataManagerProvider with the store-details presenter, so both presenters
    // use the same RestaurantDataManager instance.
    this.goodsListPresenterProvider =
        DoubleCheck.provider(
            GoodsListPresenter_Factory.create(restaurantDataManagerProvider)
        );

    this.goodsDetailsDataManagerProvider =
        DoubleCheck.provider(
            GoodsDetailsDataManager_Factory.create(StoreDetailsApiService_Factory.create())
        );

    this.goodsDetailsPresenterProvider =
        DoubleCheck.provider(
            GoodsDetailsPresenter_Factory.create(goodsDetailsDataManagerProvider)
        );

    // Shares storeDetailsDataManagerProvider with the merchant-info presenter.
    this.searchGoodsPresenterProvider =
        DoubleCheck.provider(
            SearchGoodsPresenter_Factory.create(storeDetailsDataManagerProvider)
        );
  }

  /**
   * Each public inject delegates to a private helper, and the instance that helper returns is
   * ignored.
   */
  @Override
  public void inject(StoreDetailsActivity activity) {
    injectStoreDetailsActivity(activity);
  }

  @Override
  public void inject(MerchantInfoActivity activity) {
    injectMerchantInfoActivity(activity);
  }

  @Override
  public void inject(GoodsListFragment fragment) {
    injectGoodsListFragment(fragment);
  }

  @Override
  public void inject(GoodsDetailsFragment fragment) {
    injectGoodsDetailsFragment(fragment);
  }

  @Override
  public void inject(SearchGoodsFragment fragment) {
    injectSearchGoodsFragment(fragment);
  }

  /**
   * Presenter providers are double-checked, so every StoreDetailsActivity injected by this
   * component gets the same presenter instance; a new component is needed for a new presenter, and
   * the same holds for the other screens.
   */
  private StoreDetailsActivity injectStoreDetailsActivity(StoreDetailsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, storeDetailsPresenterProvider.get());
    return instance;
  }

  private MerchantInfoActivity injectMerchantInfoActivity(MerchantInfoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, merchantInfoPresenterProvider.get());
    return instance;
  }

  /**
   * Fragments go through BaseFragment_MembersInjector and activities through
   * BaseActivity_MembersInjector; both set mPresenter.
   */
  private GoodsListFragment injectGoodsListFragment(GoodsListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, goodsListPresenterProvider.get());
    return instance;
  }

  private GoodsDetailsFragment injectGoodsDetailsFragment(GoodsDetailsFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, goodsDetailsPresenterProvider.get());
    return instance;
  }

  private SearchGoodsFragment injectSearchGoodsFragment(SearchGoodsFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, searchGoodsPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private StoreDetailsModule storeDetailsModule;

    /**
     * Private so builders come only from DaggerStoreDetailsComponent.builder().
     */
    private Builder() {
    }

    /**
     * Throws IllegalStateException naming the module class when storeDetailsModule was never
     * called, since the API definition provider is built from that module.
     */
    public StoreDetailsComponent build() {
      if (storeDetailsModule == null) {
        throw new IllegalStateException(StoreDetailsModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerStoreDetailsComponent(this);
    }

    /**
     * Rejects null through Preconditions.checkNotNull and returns the builder for chaining.
     */
    public Builder storeDetailsModule(StoreDetailsModule storeDetailsModule) {
      this.storeDetailsModule = Preconditions.checkNotNull(storeDetailsModule);
      return this;
    }
  }
}
