/*
 * Marks an order as received: the caller supplies the order number as a plain String, and
 * getObserver wraps it in a new OrderReceivedRequest before handing it to
 * OrderDetailService.orderReceived. The data part of the reply is typed Void.
 */
package com.ca.jalvabex.customer.app.orderdetail.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.request.BaseRequest;
import ca.jalvabex.common.base.usecase.LoadingNetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.orderdetail.injection.OrderDetailService;

import io.reactivex.Observable;

public class OrderReceivedUseCase extends LoadingNetUseCase<String, Void, ExtraData> {
    public OrderReceivedUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected Observable<BaseResponse2<Void, ExtraData>> getObserver(String orderSn) {
        // A new request object is built on every call, so nothing from one call's request is
        // reused by the next.
        return FTRetrofitClientV3.INSTANCE.getService(OrderDetailService.class).orderReceived(new OrderReceivedRequest(orderSn));
    }

    public static class OrderReceivedRequest extends BaseRequest {
        private String orderSn;

        public OrderReceivedRequest(String orderSn) {
            this.orderSn = orderSn;
        }
    }
}
