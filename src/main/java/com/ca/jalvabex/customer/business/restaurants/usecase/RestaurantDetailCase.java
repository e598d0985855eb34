/*
 * Loads a restaurant's details: getObserver splits a RestaurantDetailRequest into its restaurant
 * type, nested RestaurantRequest and trace id. It passes these to RestaurantApi's
 * getRestaurantDetail2 and returns a RestaurantsBean response stream to the NetUseCase base.
 */
package com.ca.jalvabex.customer.business.restaurants.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.NetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.business.restaurants.net.RestaurantApi;

import io.reactivex.Observable;

/**
 * desc   : 获取餐厅详情
 */
public class RestaurantDetailCase extends NetUseCase<RestaurantDetailRequest, RestaurantsBean, ExtraData> {

    public RestaurantDetailCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected Observable<BaseResponse2<RestaurantsBean, ExtraData>> getObserver(RestaurantDetailRequest restaurantDetailRequest) {
        // The argument order matters: the type comes first, then the nested request, then the
        // trace id.
        return FTRetrofitClient.getInstance().getService(RestaurantApi.class).getRestaurantDetail2(restaurantDetailRequest.getRestaurant_type(), restaurantDetailRequest.getRestaurantRequest(),restaurantDetailRequest.getTraceId());
    }
}
