/*
 * Fetches a restaurant's offers: getObserver reads the restaurant id and shipping code from a
 * StoreOffersRequest and passes them to RestaurantApi's getStoreOffersList. It returns a
 * StoreOffersInfoBean response stream to the NetUseCase base.
 */
package com.ca.jalvabex.customer.business.restaurants.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.NetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.storedetails.entity.StoreOffersInfoBean;
import com.ca.jalvabex.customer.business.restaurants.net.RestaurantApi;

import io.reactivex.Observable;

public class StoreOffersCase extends NetUseCase<StoreOffersRequest, StoreOffersInfoBean, ExtraData> {

    public StoreOffersCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected Observable<BaseResponse2<StoreOffersInfoBean, ExtraData>> getObserver(StoreOffersRequest storeOffersRequest) {
        // StoreOffersRequest has already resolved the shipping code to 1 or 3, so no mapping is
        // needed here.
        return FTRetrofitClient.getInstance().getService(RestaurantApi.class).getStoreOffersList(storeOffersRequest.getRestaurantId(),storeOffersRequest.getCardShipping() );
    }
}
