/*
 * Claims a coupon. getObserver wraps the given id in a ReceiveRequestBody, calls
 * receivePreferentialCoupons and expects one DiscountPerceptionBean.CouponDtoBean back. That is
 * the type ReceiveLoadingButtonView.updateView accepts. Unlike the other home use cases here, it
 * extends LoadingNetUseCase rather than NetUseCase.
 */
package com.ca.jalvabex.customer.app.homev2.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.request.BaseRequest;
import ca.jalvabex.common.base.usecase.LoadingNetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.homev2.api.HomeApiDefinition;
import com.ca.jalvabex.customer.app.homev2.model.DiscountPerceptionBean;

import io.reactivex.Observable;

/**
 * 领取优惠券
 */

public class ReceivePreferentialCouponsUseCase extends LoadingNetUseCase<String, DiscountPerceptionBean.CouponDtoBean, ExtraData> {

    public ReceivePreferentialCouponsUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected Observable<BaseResponse2<DiscountPerceptionBean.CouponDtoBean, ExtraData>> getObserver(String id) {
        return FTRetrofitClientV3.INSTANCE
                .getService(HomeApiDefinition.class)
                .receivePreferentialCoupons(new ReceiveRequestBody(id));
    }

    /**
     * The id field is the only thing this body adds to BaseRequest. It is set once in the
     * constructor.
     */
    public static class ReceiveRequestBody extends BaseRequest {
        private String id;

        public ReceiveRequestBody(String id) {
            this.id = id;
        }
    }
}
