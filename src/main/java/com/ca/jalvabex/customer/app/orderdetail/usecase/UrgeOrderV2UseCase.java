/*
 * Sends an urge request for an order: getObserver reads the order number from the nested Request
 * and passes only that string to OrderDetailService.doUrgeOrderV2, with an UrgeOrderBean expected
 * in reply.
 */
package com.ca.jalvabex.customer.app.orderdetail.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.request.BaseRequest;
import ca.jalvabex.common.base.usecase.LoadingNetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.orderdetail.injection.OrderDetailService;
import com.ca.jalvabex.customer.app.orderdetail.model.UrgeOrderBean;

import io.reactivex.Observable;

/**
 * Description：催单
 */
public class UrgeOrderV2UseCase extends LoadingNetUseCase<UrgeOrderV2UseCase.Request, UrgeOrderBean, ExtraData> {
    public UrgeOrderV2UseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected Observable<BaseResponse2<UrgeOrderBean, ExtraData>> getObserver(Request
                                                                                      request) {
        return FTRetrofitClientV3.INSTANCE.getService(OrderDetailService.class).doUrgeOrderV2(request.orderSn);
    }

    /**
     * Holds only orderSn; the object itself is not sent, and the outer class reads its private
     * field directly.
     */
    public static class Request extends BaseRequest {

        private String orderSn;

        public Request(String orderSn) {
            this.orderSn = orderSn;
        }
    }
}
