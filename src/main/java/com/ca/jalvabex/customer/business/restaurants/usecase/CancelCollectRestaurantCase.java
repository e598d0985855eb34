/*
 * Removes a restaurant from the collection: getObserver passes a CollectRestaurantRequest, the
 * same type used to add one, to the RestaurantApi cancel endpoint. It returns a response stream
 * whose data type is Void alongside ExtraData.
 */
package com.ca.jalvabex.customer.business.restaurants.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.NetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.business.restaurants.net.RestaurantApi;

import io.reactivex.Observable;

public class CancelCollectRestaurantCase extends NetUseCase<CollectRestaurantRequest, Void, ExtraData> {

    public CancelCollectRestaurantCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected Observable<BaseResponse2<Void, ExtraData>> getObserver(CollectRestaurantRequest request) {
        return FTRetrofitClient.getInstance().getService(RestaurantApi.class).cancelCollectRestaurant(request);
    }
}
