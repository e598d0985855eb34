/*
 * Builds the network call that converts a longitude and latitude pair into the address code
 * returned by the address search service. LoadingNetUseCase runs the call within the given
 * lifecycle owner and delivers a LatlngToWechatIdModel wrapped in BaseResponse2. This class
 * supplies only the request Observable and the loading flag.
 */
package com.ca.jalvabex.customer.app.mapSearch.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.LoadingNetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.mapSearch.api.AddressSearchApi;
import com.ca.jalvabex.customer.app.mapSearch.model.LatlngToWechatIdModel;
import com.ca.jalvabex.customer.app.mapSearch.usecase.request.LatlngToWechatIdRequest;

import io.reactivex.Observable;

/**
 * @Description: 经纬度换取微信address code
 */
public class LatlngToWechatIdUseCase extends LoadingNetUseCase<LatlngToWechatIdRequest, LatlngToWechatIdModel, ExtraData> {

    public LatlngToWechatIdUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }


    @Override
    protected Observable<BaseResponse2<LatlngToWechatIdModel, ExtraData>> getObserver(LatlngToWechatIdRequest request) {

        // Longitude is passed before latitude, and both go through as the strings held by the
        // request.
        return FTRetrofitClientV3.INSTANCE.getService(AddressSearchApi.class).LatlngToWechatId(request.getLon(),request.getLat());
    }

    @Override
    protected boolean isShowLoading() {
        // Returning false opts this lookup out of the base class's loading display.
        return false;
    }
}
