/*
 * Clears the cart of a single restaurant by sending a ClearShopCartRequest, with its trace id
 * passed as a separate argument, and yields a RestaurantShopCartBean in the reply. The presenter
 * hands it a fresh per-call observer so the cart id survives to the callback.
 */
package com.ca.jalvabex.customer.app.maxcart.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.maxcart.api.RestaurantDetailApi;
import com.ca.jalvabex.customer.app.maxcart.usecase.request.ClearShopCartRequest;
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantShopCartBean;
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.CheckLoginUseCase;

import io.reactivex.Observable;

public class ClearShopCartUseCase extends CheckLoginUseCase<ClearShopCartRequest, RestaurantShopCartBean, ExtraData> {

    public ClearShopCartUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected Observable<BaseResponse2<RestaurantShopCartBean, ExtraData>> getObserver(ClearShopCartRequest request) {
        // request.getTraceId() is called directly, so a null request throws here. The presenter
        // forwards its caller's request unchanged.
        return FTRetrofitClientV3.INSTANCE.getService(RestaurantDetailApi.class).clearMiniCart(request, request.getTraceId());
    }

    @Override
    protected boolean isShowLoading() {
        return false;
    }
}
