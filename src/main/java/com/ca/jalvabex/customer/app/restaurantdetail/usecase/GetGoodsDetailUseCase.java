/*
 * Fetches one item's details through GoodsDetailApi.queryGoodsDetail and wraps the call in
 * LoadingNetUseCase rather than the login-checking base that the cart use cases use. getObserver
 * passes the request as the body and reads its rTraceId and gTraceId fields directly when the call
 * is built.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.LoadingNetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.restaurantdetail.api.GoodsDetailApi;
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.request.GoodsDetailRequest;
import com.ca.jalvabex.model.good.GoodsDetailsBean;

import io.reactivex.Observable;

public class GetGoodsDetailUseCase extends LoadingNetUseCase<GoodsDetailRequest, GoodsDetailsBean, ExtraData> {

    public GetGoodsDetailUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected Observable<BaseResponse2<GoodsDetailsBean, ExtraData>> getObserver(GoodsDetailRequest request) {
        return FTRetrofitClientV3.INSTANCE.getService(GoodsDetailApi.class).queryGoodsDetail(request, request.rTraceId, request.gTraceId);
    }

}
