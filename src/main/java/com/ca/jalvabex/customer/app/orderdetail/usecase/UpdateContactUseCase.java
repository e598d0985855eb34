/*
 * Sends a contact-detail change for an order: getObserver hands the whole UpdateContactRequest,
 * whose phone fields were already normalised by its Builder, to OrderDetailService.updateContact
 * through the FTRetrofitClientV3 client. The data part of the reply is typed Void, so only the
 * response and its ExtraData come back.
 */
package com.ca.jalvabex.customer.app.orderdetail.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.NetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.orderdetail.injection.OrderDetailService;

import io.reactivex.Observable;

public class UpdateContactUseCase extends NetUseCase<UpdateContactRequest, Void, ExtraData> {
    public UpdateContactUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected Observable<BaseResponse2<Void, ExtraData>> getObserver(UpdateContactRequest
                                                                             updateContactRequest) {
        return FTRetrofitClientV3.INSTANCE.getService(OrderDetailService.class).updateContact(updateContactRequest);
    }
}
