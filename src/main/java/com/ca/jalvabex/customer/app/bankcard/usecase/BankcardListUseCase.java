/*
 * Fetches the bank card list. NetUseCase's execute, given a lifecycle owner at construction, runs
 * the Observable built here and feeds the result to the presenter's observer.
 */
package com.ca.jalvabex.customer.app.bankcard.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.NetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.bankcard.model.BankcardBean;
import com.ca.jalvabex.customer.app.bankcard.usecase.api.BankCardApiService;

import io.reactivex.Observable;

import java.util.List;

public class BankcardListUseCase extends NetUseCase<Void, List<BankcardBean>, ExtraData> {

    public BankcardListUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected Observable<BaseResponse2<List<BankcardBean>, ExtraData>> getObserver(Void aVoid) {
        return FTRetrofitClient.getInstance().getService(BankCardApiService.class).getBankCardList();
    }
}
