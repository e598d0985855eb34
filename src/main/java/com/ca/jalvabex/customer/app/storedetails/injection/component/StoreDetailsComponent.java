/*
 * Declares the store-details injection component, singleton-scoped and backed by
 * StoreDetailsModule, with one inject method for each screen that receives a presenter;
 * DaggerStoreDetailsComponent implements it.
 */
package com.ca.jalvabex.customer.app.storedetails.injection.component;

import com.ca.jalvabex.customer.app.storedetails.injection.module.StoreDetailsModule;
import com.ca.jalvabex.customer.app.storedetails.view.GoodsDetailsFragment;
import com.ca.jalvabex.customer.app.storedetails.view.GoodsListFragment;
import com.ca.jalvabex.customer.app.storedetails.view.MerchantInfoActivity;
import com.ca.jalvabex.customer.app.storedetails.view.SearchGoodsFragment;
import com.ca.jalvabex.customer.app.storedetails.view.StoreDetailsActivity;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = StoreDetailsModule.class)
public interface StoreDetailsComponent {

    /**
     * Java picks the overload by the static type of the argument, so a caller must pass the
     * concrete screen type.
     */
    void inject(StoreDetailsActivity activity);

    void inject(MerchantInfoActivity activity);
    void inject(GoodsListFragment fragment);
    void inject(GoodsDetailsFragment fragment);
    void inject(SearchGoodsFragment fragment);
}
