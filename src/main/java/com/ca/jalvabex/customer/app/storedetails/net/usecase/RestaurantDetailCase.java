/*
 * Supplies the network call that loads one restaurant's details. The lifecycle owner goes to
 * NetUseCase, and getObserver turns a RestaurantDetailRequest into the Retrofit observable of a
 * RestaurantsBean response with ExtraData.
 */
package com.ca.jalvabex.customer.app.storedetails.net.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.NetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.storedetails.net.StoreDetailsApiDefinition;
import com.ca.jalvabex.customer.bean.RestaurantsBean;

import io.reactivex.Observable;

public class RestaurantDetailCase extends NetUseCase<RestaurantDetailRequest, RestaurantsBean, ExtraData> {

    public RestaurantDetailCase(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    protected Observable<BaseResponse2<RestaurantsBean, ExtraData>> getObserver(RestaurantDetailRequest request) {
        // Both request fields are passed to getRestaurantDetail as set, so a null store detail
        // request or trace id goes through unchanged.
        return FTRetrofitClient.getInstance().getService(StoreDetailsApiDefinition.class).getRestaurantDetail(request.getStoreDetailRequest(), request.getTraceId());
    }
}
