/*
 * Claims a coupon for a restaurant: getObserver unpacks the ReceiveCouponRequest into its
 * restaurant id, card id and shipping code. It passes them as separate arguments to the
 * RestaurantApi receive endpoint and returns a ReceiveCouponBean response stream to the NetUseCase
 * base.
 */
package com.ca.jalvabex.customer.business.restaurants.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.NetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.storedetails.entity.ReceiveCouponBean;
import com.ca.jalvabex.customer.business.restaurants.net.RestaurantApi;

import io.reactivex.Observable;

/**
 * des 领取券
 */
public class ReceiveCouponCase extends NetUseCase<ReceiveCouponRequest, ReceiveCouponBean, ExtraData> {

    public ReceiveCouponCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected Observable<BaseResponse2<ReceiveCouponBean, ExtraData>> getObserver(ReceiveCouponRequest request) {
        return FTRetrofitClient.getInstance().getService(RestaurantApi.class).receiveCoupon(request.getRestaurantId(), request.getCardId(),request.getCardShipping());
    }
}
