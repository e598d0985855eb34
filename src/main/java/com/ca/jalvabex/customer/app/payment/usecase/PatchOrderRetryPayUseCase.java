/*
 * Retries payment of a patch order by passing the built request unchanged to
 * OrderRetryPayService.retryPayPatchOrder. The returned Observable is the use case result, so its
 * code comes straight from the server with no local mapping.
 */
package com.ca.jalvabex.customer.app.payment.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.NetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.payment.usecase.api.OrderRetryPayService;

import io.reactivex.Observable;

public class PatchOrderRetryPayUseCase extends NetUseCase<PatchOrderRetryPayRequest, Void, ExtraData> {
    public PatchOrderRetryPayUseCase(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    protected Observable<BaseResponse2<Void, ExtraData>> getObserver(final PatchOrderRetryPayRequest request) {
        return FTRetrofitClient.getInstance()
                .getService(OrderRetryPayService.class)
                .retryPayPatchOrder(request);
    }
}
