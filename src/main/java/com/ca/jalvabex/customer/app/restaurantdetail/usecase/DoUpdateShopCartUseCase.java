/*
 * Sends an AddGoodsToCartRequest to GoodsDetailApi.updateGoodsToCart instead of the add endpoint
 * and gets back the same mini cart response shape. It reuses the request type and trace-id
 * handling of DoAddGoodsToShopCartUseCase. Unlike that class, it does not override setShowLoading
 * or isShowLoading, so the loading flag comes from its base class.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.restaurantdetail.api.GoodsDetailApi;
import com.ca.jalvabex.model.good.MiniShopCartBean;

import io.reactivex.Observable;

public class DoUpdateShopCartUseCase extends CheckLoginUseCase<DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest, MiniShopCartBean, ExtraData> {
    public DoUpdateShopCartUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected Observable<BaseResponse2<MiniShopCartBean, ExtraData>> getObserver(DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest request) {
        return FTRetrofitClientV3.INSTANCE.getService(GoodsDetailApi.class).updateGoodsToCart(request, request.getTraceId(), request.getGTraceId());
    }
}
