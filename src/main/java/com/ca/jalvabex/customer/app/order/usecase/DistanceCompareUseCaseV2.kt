/*
 * Gets the device's current position and then calls the order API to compare distances for an
 * address and merchant. getObserver chains the two steps. The location stream always yields one
 * coordinate, falling back to 0.0/0.0. That coordinate is packed into a request map and
 * flat-mapped into the API call. Both steps replace their errors with a value, so the returned
 * stream emits a response instead of failing.
 */
package com.ca.jalvabex.customer.app.order.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase2
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.common.rxjava.SimpleOptional
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.order.api.OrderApi
import com.ca.jalvabex.customer.app.order.usecase.request.OrderDistanceCompareRequest
import com.ca.jalvabex.customer.app.order.usecase.request.OrderDistanceCompareResponse
import com.ca.jalvabex.customer.manager.MapBoxManager
import com.jalvabex.ca.map.model.LatLngCompat

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * Desc: 获取用户定位后请求距离比较接口
 */
class DistanceCompareUseCaseV2(owner: LifecycleOwner) :
    NetUseCase2<OrderDistanceCompareRequest, OrderDistanceCompareResponse, ExtraData>(owner) {

    override fun getObserver(request: OrderDistanceCompareRequest?): Observable<BaseResponse2<OrderDistanceCompareResponse, ExtraData>> {
        return getCurrentLocationObserver()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map {
                // The keys are the request body field names. addressId and merchantId become null
                // when request is null. Latitude and longitude are always present, for example 0.0
                // and 0.0 after a failed lookup.
                mapOf<String, Any?>(
                    "latitude" to it.get().latitude,
                    "longitude" to it.get().longitude,
                    "addressId" to request?.addressId,
                    "merchantId" to request?.merchantId
                )
            }
            .flatMap {
                getDistanceCompareObserver(it)
            }
    }

    private fun getCurrentLocationObserver(): Observable<SimpleOptional<LatLngCompat>> {
        // Wraps the callback-based MapBoxManager lookup, and each listener branch emits exactly
        // one value and then completes.
        return Observable.create<SimpleOptional<LatLngCompat>> { emitter ->
            MapBoxManager.getMyLocation(object : MapBoxManager.MapBoxLocationCompletedListener {
                override fun onLocationSuccess(lat: Double, lng: Double) {
                    emitter.onNext(SimpleOptional.of(LatLngCompat(lat, lng)))
                    emitter.onComplete()
                }

                override fun onLocationFailed() {
                    emitter.onNext(SimpleOptional.of(LatLngCompat(0.0, 0.0)))
                    emitter.onComplete()
                }
            })
        }
            .timeout(5L, TimeUnit.SECONDS)
            .onErrorReturn {
                // Reached when no callback arrives within 5 seconds or the lookup errors, so the
                // caller still gets the 0.0/0.0 fallback.
                SimpleOptional.of(LatLngCompat(0.0, 0.0))
            }
    }

    private fun getDistanceCompareObserver(requestBody: Map<String, Any?>): Observable<BaseResponse2<OrderDistanceCompareResponse, ExtraData>> {
        return FTRetrofitClientV3
            .getService(OrderApi::class.java)
            .distanceCompare(requestBody)
            .onErrorReturn {
                // A failed call becomes a newly constructed response that carries the success
                // status code, so subscribers see it as a success instead of an error.
                BaseResponse2<OrderDistanceCompareResponse, ExtraData>().also {
                    it.code = ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode
                }
            }
    }
}
