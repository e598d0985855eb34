/*
 * Fetches payment failure details for the id in a PayFailureRequest from PayFailureApiService. The
 * server's PayFailureInfoBean is returned as the use case result with no mapping.
 */
package com.ca.jalvabex.customer.app.payment.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.NetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.payment.model.PayFailureInfoBean;
import com.ca.jalvabex.customer.app.payment.usecase.api.PayFailureApiService;

import io.reactivex.Observable;

/**
 * 支付异常usecase
 */
public class PayFailureUseCase extends NetUseCase<PayFailureRequest, PayFailureInfoBean, ExtraData> {

    private LifecycleOwner owner;

    public PayFailureUseCase(LifecycleOwner owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    protected Observable<BaseResponse2<PayFailureInfoBean, ExtraData>> getObserver(final PayFailureRequest request) {
        // Only the id is read from the request, and it is passed straight to the service.
        return FTRetrofitClient.getInstance().getService(PayFailureApiService.class).getPayFailureInfo(request.getId());
    }
}
