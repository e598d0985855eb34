/*
 * LoadingNetUseCase subclass that only supplies the network call. getObserver takes a built
 * ConfirmPayOrderRequest and returns the service's confirmPayOrder Observable, whose response
 * wraps a ConfirmPayOrderBean with ExtraData. The LifecycleOwner is passed straight to the base
 * class.
 */
package com.ca.jalvabex.customer.app.onlinepay.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.LoadingNetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.onlinepay.bean.ConfirmPayOrderBean;

import io.reactivex.Observable;

/**
 * Confirms the patch order payment, with the loading dialog while the request runs.
 */
public class ConfirmPayOrderUseCase extends LoadingNetUseCase<ConfirmPayOrderRequest, ConfirmPayOrderBean, ExtraData> {
    public ConfirmPayOrderUseCase(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    protected Observable<BaseResponse2<ConfirmPayOrderBean, ExtraData>> getObserver(final ConfirmPayOrderRequest request) {
        // The service is fetched from the shared client on each call instead of being kept in a
        // field.
        return FTRetrofitClient.getInstance()
                .getService(OnlinePaymentApiService.class)
                .confirmPayOrder(request);
    }
}
