/*
 * Places an order again from an existing one: the caller builds an OrderAgainRequest from a trace
 * id and an order number, and getObserver passes the whole object to
 * OrderDetailService.doOrderAgain. The reply is typed as OrderAgainResultBean.
 */
package com.ca.jalvabex.customer.app.orderdetail.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.request.BaseRequest;
import ca.jalvabex.common.base.usecase.LoadingNetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.orderdetail.injection.OrderDetailService;
import com.ca.jalvabex.customer.app.orderdetail.model.OrderAgainResultBean;

import io.reactivex.Observable;

public class DoOrderAgainUseCase extends LoadingNetUseCase<DoOrderAgainUseCase.OrderAgainRequest, OrderAgainResultBean, ExtraData> {
    public DoOrderAgainUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected Observable<BaseResponse2<OrderAgainResultBean, ExtraData>> getObserver(OrderAgainRequest orderAgainRequest) {
        return FTRetrofitClientV3.INSTANCE.getService(OrderDetailService.class).doOrderAgain(orderAgainRequest);
    }

    public static class OrderAgainRequest extends BaseRequest {
        /**
         * Marked transient, so serializers that honour that modifier leave the trace id out of the
         * serialized request, while orderSn is kept.
         */
        private transient String rTraceId;

        private String orderSn;

        public OrderAgainRequest(String rTraceId, String orderSn) {
            this.rTraceId = rTraceId;
            this.orderSn = orderSn;
        }
    }


}
