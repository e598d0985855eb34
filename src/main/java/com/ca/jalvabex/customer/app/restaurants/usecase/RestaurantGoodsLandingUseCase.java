/*
 * Restaurant-and-goods landing list. It replaces the endpoint that RestaurantLandingUseCase
 * queries with queryRestaurantGoodsList. Before the response reaches any subscriber, it fills the
 * page's uiModuleBeans from its blocks. Because the request and response types stay those of
 * RestaurantLandingUseCase, it can stand wherever that use case is expected.
 */
package com.ca.jalvabex.customer.app.restaurants.usecase;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.en.usecase.RestaurantLandingUseCase;
import com.ca.jalvabex.customer.app.restaurants.api.RestaurantApi;
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantLandingPageBean;

import io.reactivex.Observable;

/**
 * 餐厅与商品落地页（极速专区）列表：请求后把 blocks 转成列表用的 uiModuleBeans。
 * A RestaurantLandingUseCase with the restaurant-and-goods endpoint, so the landing presenter can
 * use it in place of the restaurant list.
 */
public class RestaurantGoodsLandingUseCase extends RestaurantLandingUseCase {

    public RestaurantGoodsLandingUseCase(@NonNull LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public Observable<BaseResponse2<RestaurantLandingPageBean, ExtraData>> getObserver(RestaurantLandingUseCase.Request req) {
        // The conversion runs in map, inside the Observable chain, so subscribers only ever see
        // the converted rows.
        return FTRetrofitClientV3.INSTANCE.getService(RestaurantApi.class).queryRestaurantGoodsList(req)
                .map(response -> {
                    RestaurantLandingPageBean data = response.getData();
                    // A response without data passes through unchanged; only non-null data gets
                    // its rows filled.
                    if (data != null) {
                        data.setUiModuleBeans(QueryRestaurantListUseCase.convertUIModule(data.getBlocks()));
                    }
                    return response;
                });
    }
}
