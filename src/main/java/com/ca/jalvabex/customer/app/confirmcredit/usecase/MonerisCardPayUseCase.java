/*
 * Network use case that sends a CardPayRequest to the Moneris pay endpoint. Its data type is Void,
 * so the caller can judge the charge only by the response's success, code and message.
 */
package com.ca.jalvabex.customer.app.confirmcredit.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.NetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;


import com.ca.jalvabex.customer.app.confirmcredit.usecase.api.CardPayApiService;

import io.reactivex.Observable;

/**
 * Charges the card through Moneris; the server answers success or failure of the charge.
 */
public class MonerisCardPayUseCase extends NetUseCase<CardPayRequest, Void, ExtraData> {

    public MonerisCardPayUseCase(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    protected Observable<BaseResponse2<Void, ExtraData>> getObserver(CardPayRequest request) {
        // The whole request object is the body, so order_id, is_patch and the bankcard with its
        // metadata all go to the server.
        return FTRetrofitClient.getInstance().getService(CardPayApiService.class).monerisCardPay(request);
    }
}
