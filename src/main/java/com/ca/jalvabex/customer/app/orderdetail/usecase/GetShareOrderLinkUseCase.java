/*
 * Fetches a shareable link for an order: the caller wraps an order number in
 * GetShareOrderLinkRequest, and getObserver sends that object to
 * OrderDetailService.getShareOrderLink, with a ShareOrderLinkBean expected back. It extends
 * NetUseCase rather than LoadingNetUseCase.
 */
package com.ca.jalvabex.customer.app.orderdetail.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.request.BaseRequest;
import ca.jalvabex.common.base.usecase.NetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.orderdetail.injection.OrderDetailService;
import com.ca.jalvabex.customer.app.orderdetail.model.ShareOrderLinkBean;

import io.reactivex.Observable;

public class GetShareOrderLinkUseCase extends NetUseCase<GetShareOrderLinkUseCase.GetShareOrderLinkRequest, ShareOrderLinkBean, ExtraData> {
    public GetShareOrderLinkUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected Observable<BaseResponse2<ShareOrderLinkBean, ExtraData>> getObserver(GetShareOrderLinkRequest shareOrderLinkRequest) {
        return FTRetrofitClientV3.INSTANCE.getService(OrderDetailService.class).getShareOrderLink(shareOrderLinkRequest);
    }

    public static class GetShareOrderLinkRequest extends BaseRequest {
        private String orderNo;
        private String activityType;

        public GetShareOrderLinkRequest(String orderNo) {
            this.orderNo = orderNo;
            // activityType is fixed to "GROUP" on every request; the constructor offers no way to
            // send another value.
            activityType = "GROUP";
        }
    }
}
