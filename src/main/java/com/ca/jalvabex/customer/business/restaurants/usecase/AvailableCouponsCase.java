/*
 * Requests the coupons usable at a restaurant: getObserver hands the whole AvailableCouponsRequest
 * to the RestaurantApi service from the shared FTRetrofitClient and returns that response stream
 * to the NetUseCase base, typed as a list of CouponsBeanNew plus ExtraData.
 */
package com.ca.jalvabex.customer.business.restaurants.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.NetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.bean.CouponsBeanNew;
import com.ca.jalvabex.customer.business.restaurants.net.RestaurantApi;

import io.reactivex.Observable;

import java.util.List;

/**
 * des 获取券列表
 */
public class AvailableCouponsCase extends NetUseCase<AvailableCouponsRequest, List<CouponsBeanNew>, ExtraData> {
    public AvailableCouponsCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected Observable<BaseResponse2<List<CouponsBeanNew>, ExtraData>> getObserver(AvailableCouponsRequest request) {
        // The request object goes to the API unchanged, and none of its fields are read here.
        return FTRetrofitClient.getInstance().getService(RestaurantApi.class).getAvailableCouponsList(request);
    }
}
