/*
 * Requests the payment-difference transaction for an order, going by the service method
 * getPayDiffTxn: the caller builds a GetTxnRequest from an order number and a business type, and
 * getObserver sends the whole object, with an OrderTxnBean expected back.
 */
package com.ca.jalvabex.customer.app.orderdetail.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.request.BaseRequest;
import ca.jalvabex.common.base.usecase.LoadingNetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.orderdetail.injection.OrderDetailService;
import com.ca.jalvabex.customer.app.orderdetail.model.OrderTxnBean;

import io.reactivex.Observable;

public class GetTxnUseCase extends LoadingNetUseCase<GetTxnUseCase.GetTxnRequest, OrderTxnBean, ExtraData> {
    public GetTxnUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected Observable<BaseResponse2<OrderTxnBean, ExtraData>> getObserver(GetTxnRequest getTxnRequest) {
        return FTRetrofitClientV3.INSTANCE.getService(OrderDetailService.class).getPayDiffTxn(getTxnRequest);
    }

    /**
     * Both fields are final and set once in the constructor, so a request cannot change after it
     * is created; the getters are the only way to read them.
     */
    public static class GetTxnRequest extends BaseRequest {
        //订单号
        private final String orderSn;
        private final int businessType ;

        public GetTxnRequest(String orderSn, int businessType) {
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
