/*
 * Loads IM information for an order: getObserver takes the order number out of IMInfoRequest and
 * passes only that string to OrderDetailService.getIMInfo, with an IMInfoModel expected back.
 */
package com.ca.jalvabex.customer.app.orderdetail.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.request.BaseRequest;
import ca.jalvabex.common.base.usecase.LoadingNetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.orderdetail.injection.OrderDetailService;
import com.ca.jalvabex.customer.app.orderdetail.model.IMInfoModel;

import io.reactivex.Observable;

public class IMInfoUseCase extends LoadingNetUseCase<IMInfoUseCase.IMInfoRequest, IMInfoModel, ExtraData> {
    public IMInfoUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected Observable<BaseResponse2<IMInfoModel, ExtraData>> getObserver(IMInfoRequest imInfoRequest) {
        // The outer class may read the nested class's private orderSn directly; the request object
        // itself is not sent, only this field.
        return FTRetrofitClientV3.INSTANCE.getService(OrderDetailService.class).getIMInfo(imInfoRequest.orderSn);
    }

    public static class IMInfoRequest extends BaseRequest {
        private String orderSn;

        public IMInfoRequest(String orderSn) {
            this.orderSn = orderSn;
        }
    }
}
