/*
 * Cancels a restaurant collect with the same Request as DoCollectRestaurantUseCase, so
 * restaurantId and wechatId form the body. CheckLoginUseCase sends it only when a user is signed
 * in.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.restaurantdetail_ch.api.ChRestaurantApiService;

import io.reactivex.Observable;

/**
 * 取消收藏餐厅（需登录），请求体同收藏
 */
public class DoCancelCollectRestaurantUseCase extends CheckLoginUseCase<DoCollectRestaurantUseCase.Request, Object, ExtraData> {

    public DoCancelCollectRestaurantUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected Observable<BaseResponse2<Object, ExtraData>> getObserver(DoCollectRestaurantUseCase.Request request) {
        // getrTraceId never returns null, so the trace id argument is an empty string when none
        // was given.
        return FTRetrofitClientV3.INSTANCE.getService(ChRestaurantApiService.class)
                .cancelCollectRestaurant(request, request.getrTraceId());
    }
}
