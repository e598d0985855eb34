/*
 * Builds the network call that resolves a place id, together with the search keyword, into an
 * AddressSearchModel holding coordinates. LoadingNetUseCase runs it within the given lifecycle
 * owner and delivers the result wrapped in BaseResponse2. This class supplies only the request
 * Observable and the loading flag.
 */
package com.ca.jalvabex.customer.app.mapSearch.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.LoadingNetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.mapSearch.api.AddressSearchApi;
import com.ca.jalvabex.customer.app.mapSearch.usecase.request.PlaceToLatlngRequest;
import com.ca.jalvabex.model.address.AddressSearchModel;

import io.reactivex.Observable;

/**
 * @Description: google place id换取经纬度
 */
public class PlaceToLatlngUseCase extends LoadingNetUseCase<PlaceToLatlngRequest, AddressSearchModel, ExtraData> {

    public PlaceToLatlngUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }


    @Override
    protected Observable<BaseResponse2<AddressSearchModel, ExtraData>> getObserver(PlaceToLatlngRequest request) {

        // Both values are forwarded as set on the builder, including null when one was never set.
        return FTRetrofitClientV3.INSTANCE.getService(AddressSearchApi.class).placeToLatlng(request.getPlaceId(),request.getKeyword());
    }

    @Override
    protected boolean isShowLoading() {
        // False here opts this lookup out of the base class's loading display.
        return false;
    }
}
