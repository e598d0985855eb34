/*
 * Network use case that sends a CancelOrderReasonRequest to the cancelOrder endpoint of
 * OrderDetailService and returns no data payload. Its subscription is scoped to the lifecycle
 * owner passed in.
 */
package com.ca.jalvabex.customer.app.orderdetail.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.NetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.orderdetail.injection.OrderDetailService;

import io.reactivex.Observable;

public class CancelOrderWithReasonUseCase extends NetUseCase<CancelOrderReasonRequest, Void, ExtraData> {

    public CancelOrderWithReasonUseCase(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    protected Observable<BaseResponse2<Void, ExtraData>> getObserver(CancelOrderReasonRequest params) {
       return FTRetrofitClient.getInstance().getService(OrderDetailService.class).cancelOrder(params);
    }
}
