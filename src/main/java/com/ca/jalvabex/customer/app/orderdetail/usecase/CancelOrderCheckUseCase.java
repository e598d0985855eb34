/*
 * Runs the check that comes before cancelling an order: getObserver reads the order number and
 * business type from the cancel option model and passes both to
 * OrderDetailService.checkCancelOrder through the FTRetrofitClientV3 client. The data part of the
 * response is typed Void, so the caller gets no payload, only the response itself and its
 * ExtraData.
 */
package com.ca.jalvabex.customer.app.orderdetail.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.LoadingNetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.orderdetail.injection.OrderDetailService;
import com.ca.jalvabex.customer.app.orderdetail.usecase.opt.impl.OrderCheckCancelOption;

import io.reactivex.Observable;

/**
 * Description：取消前的检查
 */
public class CancelOrderCheckUseCase extends LoadingNetUseCase<OrderCheckCancelOption.OrderCancelOptionModel, Void, ExtraData> {
    public CancelOrderCheckUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected Observable<BaseResponse2<Void, ExtraData>> getObserver(OrderCheckCancelOption.OrderCancelOptionModel
                                                                             orderCancelOptionModel) {
        // The service is looked up from the singleton client on each call, not kept in a field.
        return FTRetrofitClientV3.INSTANCE.getService(OrderDetailService.class).
                checkCancelOrder(orderCancelOptionModel.getOrderSn(), orderCancelOptionModel.getBusinessType());
    }
}
