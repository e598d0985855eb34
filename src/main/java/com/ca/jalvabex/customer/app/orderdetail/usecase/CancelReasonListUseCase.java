/*
 * Network use case that fetches the cancel-reason list from OrderDetailService as an
 * OrderReasonBean. The String parameter is never read, so callers may pass null, as
 * CancelOrderPresenter does.
 */
package com.ca.jalvabex.customer.app.orderdetail.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.NetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.orderdetail.injection.OrderDetailService;
import com.ca.jalvabex.customer.app.orderdetail.model.OrderReasonBean;

import io.reactivex.Observable;

public class CancelReasonListUseCase extends NetUseCase<String, OrderReasonBean, ExtraData> {
    public CancelReasonListUseCase(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    protected Observable<BaseResponse2<OrderReasonBean, ExtraData>> getObserver(String params) {
        return FTRetrofitClient.getInstance().getService(OrderDetailService.class).getCancelOrderReasons();
    }
}
