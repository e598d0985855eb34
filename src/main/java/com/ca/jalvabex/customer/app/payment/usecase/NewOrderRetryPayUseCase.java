/*
 * Retries payment of a regular order. getObserver passes the built request unchanged to
 * OrderRetryPayService and returns that call's Observable. Any success or error code therefore
 * comes straight from the server response, with no local checks or mapping.
 */
package com.ca.jalvabex.customer.app.payment.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.NetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.payment.usecase.api.OrderRetryPayService;

import io.reactivex.Observable;

public class NewOrderRetryPayUseCase extends NetUseCase<NewOrderRetryPayRequest, Void, ExtraData> {
    public NewOrderRetryPayUseCase(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    protected Observable<BaseResponse2<Void, ExtraData>> getObserver(final NewOrderRetryPayRequest request) {
        return FTRetrofitClient.getInstance()
                .getService(OrderRetryPayService.class)
                .retryPayNewOrder(request);
    }
}
