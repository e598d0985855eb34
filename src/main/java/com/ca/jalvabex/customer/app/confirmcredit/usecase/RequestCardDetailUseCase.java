/*
 * Network use case that loads one saved card by id and returns it as a BankcardBean. The call is
 * bound to the LifecycleOwner through NetUseCase, and the request's only input is the card id.
 */
package com.ca.jalvabex.customer.app.confirmcredit.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.NetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.bankcard.model.BankcardBean;
import com.ca.jalvabex.customer.app.confirmcredit.usecase.api.CardPayApiService;

import io.reactivex.Observable;

/**
 * Loads a saved card's detail (with its Moneris metadata).
 */
public class RequestCardDetailUseCase extends NetUseCase<BankCardDetailRequest, BankcardBean, ExtraData> {

    public RequestCardDetailUseCase(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    protected Observable<BaseResponse2<BankcardBean, ExtraData>> getObserver(BankCardDetailRequest request) {
        // Only the card id is read; a request built without setCardId passes a null id here.
        return FTRetrofitClient.getInstance().getService(CardPayApiService.class).requestBankCardDetail(request.getCardId());
    }
}
