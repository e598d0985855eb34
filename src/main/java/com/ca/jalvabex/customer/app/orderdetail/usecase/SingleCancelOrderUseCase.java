/*
 * Cancels a single order: getObserver forwards a CancelOrderReasonRequest unchanged to
 * OrderDetailService.singleCancelOrder; that request is made by its Builder and holds the order
 * number, reason code, reason detail and business type. The data part of the response is typed
 * Void, so nothing comes back beyond the response and its ExtraData.
 */
package com.ca.jalvabex.customer.app.orderdetail.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.LoadingNetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.orderdetail.injection.OrderDetailService;

import io.reactivex.Observable;

public class SingleCancelOrderUseCase extends LoadingNetUseCase<CancelOrderReasonRequest, Void, ExtraData> {
    public SingleCancelOrderUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected Observable<BaseResponse2<Void, ExtraData>> getObserver(CancelOrderReasonRequest cancelOrderReasonRequest) {
        return FTRetrofitClientV3.INSTANCE.getService(OrderDetailService.class).singleCancelOrder(cancelOrderReasonRequest);
    }
}
