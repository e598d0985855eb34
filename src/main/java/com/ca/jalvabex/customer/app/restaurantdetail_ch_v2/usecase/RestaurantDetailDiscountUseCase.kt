/*
 * Serves a shop's discount data for each shipping type and keeps each result in an in-memory map,
 * so repeated execute calls for the same type skip the network. execute reads the map first and
 * builds data only on a miss: an empty bean for type 99, or a network fetch through loadNetData.
 * requestFreshData always fetches, and the other public methods let callers manage the map between
 * calls.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase

import ca.jalvabex.common.base.usecase.CoroutineUseCase
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.restaurantdetail_ch.api.ChRestaurantApiService
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailDiscountBean

class RestaurantDetailDiscountUseCase :
    CoroutineUseCase<RestaurantDetailDiscountRequestV2, ChRestaurantDetailDiscountBean>(){
    /**
     * Keyed by shippingType and kept for the life of this instance; a failed fetch throws before
     * anything is stored, so the next execute retries.
     */
    private val localCache = LinkedHashMap<Int, ChRestaurantDetailDiscountBean>()
    override suspend fun execute(request: RestaurantDetailDiscountRequestV2): BaseResponse2<ChRestaurantDetailDiscountBean, ExtraData> {
        var data = localCache[request.shippingType]

        if(data == null){
            // 配送类型 99 不请求网络，使用空优惠数据
            data = if(request.shippingType == 99){
                ChRestaurantDetailDiscountBean()
            }else{
                loadNetData(request)
            }
            // Reached only with non-null data. For example, type 1 fetched once is served from
            // here on the next execute, while type 2 still triggers its own fetch.
            localCache[request.shippingType] = data
        }

        return createResponse(data)
    }


    /**
     * Does not read or update localCache, so a later execute can still return the older cached
     * bean unless replaceCache is called with this result.
     */
    suspend fun requestFreshData(request: RestaurantDetailDiscountRequestV2): BaseResponse2<ChRestaurantDetailDiscountBean, ExtraData>{
        return createResponse(loadNetData(request))
    }


    /**
     * The response always carries the success code; a failed network call throws before this point.
     */
    private fun createResponse(data:ChRestaurantDetailDiscountBean):BaseResponse2<ChRestaurantDetailDiscountBean, ExtraData>{
        return BaseResponse2<ChRestaurantDetailDiscountBean, ExtraData>().also {
            it.code = ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode
            it.data = data
        }
    }

    /**
     * 从网络请求优惠数据
     */
    private suspend fun loadNetData(request: RestaurantDetailDiscountRequestV2) : ChRestaurantDetailDiscountBean{
        val service = FTRetrofitClientV3.serviceAdapterFactory.create(FTRetrofitClientV3.retrofitClient,ChRestaurantApiService::class.java)
        return service.suspendQueryRestaurantDetailDiscountV2(request,request.rTraceId).let {
            if (it.code != ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode || it.data == null) {
                throw IllegalStateException("Discount request failed with code ${it.code}")
            }
            it.data
        }
    }

    fun clearCache(){
        localCache.clear()
    }

    /**
     * Leaves exactly one entry. For example, replaceCache(1, x) after types 1 and 2 were cached
     * drops type 2, so its next execute fetches again.
     */
    fun replaceCache(shippingType:Int,data: ChRestaurantDetailDiscountBean){
        clearCache()
        localCache[shippingType] = data
    }

    fun hasCacheData(shippingType: Int) : Boolean{
        return localCache[shippingType] != null
    }

}
