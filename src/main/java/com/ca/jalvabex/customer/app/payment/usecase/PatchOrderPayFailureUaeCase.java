/*
 * Loads the payment failure details of a patch order by passing the request's id and order id to
 * PayFailureApiService. The server's PatchPayFailureInfoBean is returned as the use case result
 * with no mapping.
 */
package com.ca.jalvabex.customer.app.payment.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.NetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.payment.model.PatchPayFailureInfoBean;
import com.ca.jalvabex.customer.app.payment.usecase.api.PayFailureApiService;

import io.reactivex.Observable;

public class PatchOrderPayFailureUaeCase extends NetUseCase<PatchOrderPayFailureRequest, PatchPayFailureInfoBean, ExtraData> {
    public PatchOrderPayFailureUaeCase(LifecycleOwner owner) {
        super(owner);
    }

    /**
     * Unlike the payment use cases, the result carries PatchPayFailureInfoBean data, so callers
     * get the server's details and not just a code.
     */
    @Override
    protected Observable<BaseResponse2<PatchPayFailureInfoBean, ExtraData>> getObserver(PatchOrderPayFailureRequest request) {
        return FTRetrofitClient.getInstance()
                .getService(PayFailureApiService.class)
                .getPatchPayFailureInfo(request.getId(),request.getOrderId());
    }
}
