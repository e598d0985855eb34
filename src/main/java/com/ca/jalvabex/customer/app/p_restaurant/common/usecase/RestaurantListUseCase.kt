/*
 * Loads the restaurant information list and attaches UI modules built from its blocks. As a side
 * effect, it caches the first restaurant modules as JSON for the home flow list. map runs before
 * doOnNext, so the cache step sees the enriched data. queryInformationListObserver is open so
 * subclasses can swap the source without changing this pipeline.
 */
package com.ca.jalvabex.customer.app.p_restaurant.common.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.android.json.JsonParseUtils
import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_main.home.common.cache.FlowListCacheManager
import com.ca.jalvabex.customer.app.p_restaurant.common.api.RestaurantCommonApiRepository
import com.ca.jalvabex.customer.app.restaurants.model.InformationListBean
import com.ca.jalvabex.customer.app.restaurants.usecase.QueryRestaurantListUseCase
import com.ca.jalvabex.customer.app.restaurants.usecase.RestaurantListRequestEntity

import io.reactivex.Observable

import java.util.stream.Collectors

open class RestaurantListUseCase(owner: LifecycleOwner?, private var repository: RestaurantCommonApiRepository) : LoadingNetUseCase<RestaurantListRequestEntity, InformationListBean, ExtraData>(owner) {

    public override fun getObserver(request: RestaurantListRequestEntity): Observable<BaseResponse2<InformationListBean, ExtraData>> {
        return queryInformationListObserver(request).map {
            // uiModuleBeans is rebuilt from blocks on the same data object, and that same response
            // object is passed downstream.
            it.data?.apply {
                it.data?.uiModuleBeans = QueryRestaurantListUseCase.convertUIModule(blocks)
            }
            return@map it
        }.doOnNext {
            // Caching happens only when there is at least one non-null block and ApplicationMemory
            // reports that home page data should be cached.
            it.data?.blocks?.filterNotNull()?.takeIf { it.isNotEmpty() && ApplicationMemory.getInstance().isCacheHomePageData }?.apply {
                //外卖流式列表
                val filteredModuleBeanList = this.stream().filter {
                    // Only blocks flagged as a normal restaurant module or a normal restaurant
                    // goods module are kept.
                    it.isNormalRestaurantModule || it.isNormalRestaurantGoodsModule
                }.collect(Collectors.toList())
                // At most six modules are kept: for 10 matches indices 0 to 5 are taken, 4 matches
                // are all kept, and 0 matches yields an empty list that is still cached.
                val enFlowRestaurantModuleBeanList = filteredModuleBeanList.subList(0, (filteredModuleBeanList.size).coerceAtMost(6))
                //缓存英文外卖列表
                FlowListCacheManager.cacheEnFlowData(JsonParseUtils.parseObjectToJson(enFlowRestaurantModuleBeanList))
            }
        }
    }

    open fun queryInformationListObserver(request: RestaurantListRequestEntity): Observable<BaseResponse2<InformationListBean, ExtraData>> {
        return repository.queryRestaurantList(request)
    }
}
