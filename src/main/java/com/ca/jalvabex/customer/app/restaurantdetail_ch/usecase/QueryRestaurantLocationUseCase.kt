/*
 * Loads a restaurant's location data through ChRestaurantApiService and, when the context is an
 * Activity that MapUtils allows to read the current location, attaches the phone's coordinates
 * too. getObserver picks the path. On the location path the current position is resolved first and
 * written into the request. Only then is the restaurant query subscribed on the io scheduler. Both
 * paths copy the request's user coordinates onto the response bean, so callers read them from
 * there.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.restaurantdetail_ch.api.ChRestaurantApiService
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantLocationBean
import com.jalvabex.ca.common.location.LocationClientCompat
import com.jalvabex.ca.map.model.LatLngCompat
import com.jalvabex.ca.map.utils.MapUtils
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class QueryRestaurantLocationUseCase(
    lifecycleOwner: LifecycleOwner
) : NetUseCase<QueryRestaurantLocationRequest, RestaurantLocationBean, ExtraData>(
    lifecycleOwner
) {

    override fun getObserver(request: QueryRestaurantLocationRequest): Observable<BaseResponse2<RestaurantLocationBean, ExtraData>> {
        val activity = context
        return if (activity is Activity && MapUtils.isCanGetCurrentLocation(activity)) {
            getPhoneLocationAndRestaurantObservable(request)
        } else {
            getRestaurantObservable(request)
        }
    }

    private fun getPhoneLocationAndRestaurantObservable(request: QueryRestaurantLocationRequest): Observable<BaseResponse2<RestaurantLocationBean, ExtraData>> {
        return getCurrentLocationObservable().flatMap {
            // The request is changed before the query because getRestaurantObservable both sends
            // it and reads its coordinates back into the response.
            request.userLat = it.latitude
            request.userLon = it.longitude
            getRestaurantObservable(request).subscribeOn(Schedulers.io())
        }
    }

    private fun getCurrentLocationObservable(): Observable<LatLngCompat> {
        // Waits up to 3 minutes for a fix. Any location error becomes (0.0, 0.0) through
        // onErrorReturn, so the restaurant query still runs.
        return LocationClientCompat.getInstance().getCurrentLocation(3L, TimeUnit.MINUTES)
            .map {
               LatLngCompat.fromLngLat(it.location.latitude, it.location.longitude)
            }.onErrorReturn {
                LatLngCompat.fromLngLat(0.0, 0.0)
            }
    }

    private fun getRestaurantObservable(request: QueryRestaurantLocationRequest): Observable<BaseResponse2<RestaurantLocationBean, ExtraData>> {
        return FTRetrofitClientV3.getService(
            ChRestaurantApiService::class.java
        ).queryRestaurantLocation(request)
            .map {
                // On the no-location path userLat and userLon stay null, so the bean gets 0.0. A
                // null data leaves the response untouched.
                it.data?.userLat = request.userLat ?: 0.0
                it.data?.userLon = request.userLon ?: 0.0
                it
            }
    }
}
