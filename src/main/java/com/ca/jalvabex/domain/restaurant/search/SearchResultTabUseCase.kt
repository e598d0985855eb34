/*
 * Builds the network call for the search result tab. It creates the restaurant search API service
 * from the shared Retrofit client and passes the request keyword in a map under the key "keyword".
 * getObserver supplies the resulting Observable to the NetUseCase base, which is tied to the given
 * lifecycle owner.
 */
package com.ca.jalvabex.domain.restaurant.search

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.restaurantssearch.model.BizTypeMenuData
import com.ca.jalvabex.datasource.restaurant.search.RestaurantSearchApiService
import io.reactivex.Observable

class SearchResultTabUseCase(owner : LifecycleOwner) : NetUseCase<SearchResultTabRequest, List<BizTypeMenuData>, ExtraData>(owner){
    override fun getObserver(request: SearchResultTabRequest): Observable<BaseResponse2<List<BizTypeMenuData>, ExtraData>> {
        // A null keyword goes into the map as a null value, and the service factory's create is
        // called on every request.
        return FTRetrofitClientV3.serviceAdapterFactory.create(FTRetrofitClientV3.retrofitClient, RestaurantSearchApiService::class.java).requestSearchResultTab(mutableMapOf("keyword" to request.keyword))
    }
}
