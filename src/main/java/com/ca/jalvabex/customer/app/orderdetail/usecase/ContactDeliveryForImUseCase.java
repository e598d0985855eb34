/*
 * Declares a use case with no input and no typed response data, built on LoadingNetUseCase and
 * bound to the LifecycleOwner given to its constructor.
 */
package com.ca.jalvabex.customer.app.orderdetail.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.LoadingNetUseCase;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import io.reactivex.Observable;

public class ContactDeliveryForImUseCase extends LoadingNetUseCase<Void, Void, ExtraData> {
    public ContactDeliveryForImUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }


    @Override
    protected Observable<BaseResponse2<Void, ExtraData>> getObserver(Void aVoid) {
        return null;
    }
}
