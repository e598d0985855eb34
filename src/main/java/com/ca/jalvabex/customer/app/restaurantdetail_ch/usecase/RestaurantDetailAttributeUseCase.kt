/*
 * Serves restaurant detail attributes per shipping type from an in-memory map, and asks
 * ChRestaurantApiService only when no entry exists. The network result is not stored here. Callers
 * must save it with setDetailAttributeCacheBean, and needShowLoading tells whether that has
 * happened for a shipping type.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.restaurantdetail_ch.api.ChRestaurantApiService
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailAttributeBean
import io.reactivex.Observable

class RestaurantDetailAttributeUseCase(lifecycleOwner: LifecycleOwner) :
    NetUseCase<QueryRestaurantDetailAttributeRequest, RestaurantDetailAttributeBean, ExtraData>(lifecycleOwner) {

    /**
     * Keyed by shippingType. It lasts as long as this use case instance and is emptied only by
     * clearCache.
     */
    private val detailAttributeCacheBean: MutableMap<String, RestaurantDetailAttributeBean> = mutableMapOf()

    override fun getObserver(request: QueryRestaurantDetailAttributeRequest): Observable<BaseResponse2<RestaurantDetailAttributeBean, ExtraData>> {

        // The lookup runs at subscription, not when getObserver is called, so an entry saved in
        // between is still used.
        return Observable.create<BaseResponse2<RestaurantDetailAttributeBean, ExtraData>> { emitter ->
            val response = BaseResponse2<RestaurantDetailAttributeBean, ExtraData>()
            // A cache hit is wrapped as a code-0 response so both branches emit the same type.
            response.code = 0
            response.data = detailAttributeCacheBean[request.shippingType]
            emitter.onNext(response)
            emitter.onComplete()
        }.flatMap { cached ->
            // Use the cached attributes when present, otherwise load them
            if (cached.data != null) {
                Observable.just(cached)
            } else {
                FTRetrofitClientV3.getService(ChRestaurantApiService::class.java)
                    .queryRestaurantDetailAttribute(request, request.rTraceId)
            }
        }
    }

    fun setDetailAttributeCacheBean(shippingType: String, bean: RestaurantDetailAttributeBean) {
        // The first write wins: a later bean for the same shipping type is ignored until
        // clearCache.
        if (detailAttributeCacheBean[shippingType] == null){
            detailAttributeCacheBean[shippingType] = bean
        }
    }

    fun needShowLoading(shippingType: String): Boolean = detailAttributeCacheBean[shippingType] == null

    fun clearCache(){
        detailAttributeCacheBean.clear()
    }

}
