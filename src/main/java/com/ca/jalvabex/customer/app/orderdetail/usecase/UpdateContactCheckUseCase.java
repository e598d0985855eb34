/*
 * Checks whether an order's contact details may be updated: getObserver takes an
 * UpdateContactCheckRequest and passes its order number and business type as separate arguments to
 * OrderDetailService.checkUpdateContact. The data part of the reply is typed Void.
 */
package com.ca.jalvabex.customer.app.orderdetail.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.NetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.orderdetail.injection.OrderDetailService;

import io.reactivex.Observable;

public class UpdateContactCheckUseCase extends NetUseCase<UpdateContactCheckUseCase.UpdateContactCheckRequest,
        Void, ExtraData> {
    public UpdateContactCheckUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected Observable<BaseResponse2<Void, ExtraData>> getObserver(UpdateContactCheckRequest
                                                                             updateContactCheckRequest) {
        return FTRetrofitClientV3.INSTANCE.getService(OrderDetailService.class)
                .checkUpdateContact(updateContactCheckRequest.getOrderSn(),
                        updateContactCheckRequest.getBusinessType());
    }

    /**
     * Does not extend BaseRequest; the object itself never reaches the service, only the two
     * values read through its getters.
     */
    public static class UpdateContactCheckRequest {
        private final String orderSn;

        private final int businessType;

        public UpdateContactCheckRequest(String orderSn, int businessType) {
            this.orderSn = orderSn;
            this.businessType = businessType;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public int getBusinessType() {
            return businessType;
        }
    }
}
