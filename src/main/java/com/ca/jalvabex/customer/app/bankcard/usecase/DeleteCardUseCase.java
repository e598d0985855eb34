/*
 * Deletes one bank card. The presenter passes a DeleteCardRequest to execute, and getObserver
 * turns it into the BankCardApiService delete call. The DeleteCardBean reply then goes to the
 * presenter's observer.
 */
package com.ca.jalvabex.customer.app.bankcard.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.NetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.bankcard.model.DeleteCardBean;
import com.ca.jalvabex.customer.app.bankcard.usecase.api.BankCardApiService;

import io.reactivex.Observable;

public class DeleteCardUseCase extends NetUseCase<DeleteCardRequest, DeleteCardBean, ExtraData> {

    public DeleteCardUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected Observable<BaseResponse2<DeleteCardBean, ExtraData>> getObserver(DeleteCardRequest request) {
        // The request object goes to the API service unchanged, and a null request is not checked
        // here.
        return FTRetrofitClient.getInstance().getService(BankCardApiService.class).deleteBankCard(request);
    }
}
