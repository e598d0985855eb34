/*
 * Adds a restaurant to the collection by handing a CollectRestaurantRequest to the RestaurantApi
 * collect endpoint through the shared FTRetrofitClient. The response stream carries Void as its
 * data type alongside ExtraData.
 */
package com.ca.jalvabex.customer.business.restaurants.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.NetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.business.restaurants.net.RestaurantApi;

import io.reactivex.Observable;

/**des 收藏食肆*/
public class CollectRestaurantCase extends NetUseCase<CollectRestaurantRequest,Void,ExtraData> {

    public CollectRestaurantCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected Observable<BaseResponse2<Void, ExtraData>> getObserver(CollectRestaurantRequest request) {
        return FTRetrofitClient.getInstance().getService(RestaurantApi.class).
                collectRestaurant(request);
    }
}
