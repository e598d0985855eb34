/*
 * Fetches the search word link configuration from the restaurant API and writes each successful
 * payload into a shared singleton cache as it passes through. The request argument is ignored, and
 * every response, failed ones included, is passed downstream unchanged.
 */
package com.ca.jalvabex.customer.app.restaurants.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.request.BaseRequest
import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.common.cache.SearchWordLinkConfigCacheUtil
import ca.jalvabex.common.entity.SearchWordLinkConfigBean
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.restaurants.api.RestaurantApi

import io.reactivex.Observable

//获取搜索热词配置数据
class SearchWorkLinkConfigUseCase(owner: LifecycleOwner) :
    NetUseCase<BaseRequest, SearchWordLinkConfigBean, ExtraData>(owner) {
    override fun getObserver(request: BaseRequest?): Observable<BaseResponse2<SearchWordLinkConfigBean, ExtraData>> {
        return FTRetrofitClientV3.getService(RestaurantApi::class.java).searchWordLinkConfigData
            .doOnNext { response ->
                if (response != null && response.isSuccess) {
                    // Only successful responses reach the cache, so a failed fetch leaves the
                    // stored value as it was.
                    SearchWordLinkConfigCacheUtil.getInstance()
                        .setSearchWorkLinkConfigData(response.data)
                }
            }
    }

}
