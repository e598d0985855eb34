/*
 * Looks up the device location and sends it, with the request's addressId and restaurantId, to the
 * repository's checkOrderAddress call, whose response becomes this use case's result. getObserver
 * chains the lookup into that call with flatMap, so the network request starts only after a
 * location is emitted. When neither location permission is granted, or the lookup fails, the
 * coordinates fall back to 0.0, 0.0 and the check still runs.
 */
package com.ca.jalvabex.customer.app.p_order.create.usecase

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.base.usecase.NetUseCase2
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.order.usecase.request.OrderDistanceCompareResponse
import com.ca.jalvabex.customer.app.p_order.create.repository.ICreateOrderRepository
import com.jalvabex.ca.common.location.LocationClientCompat
import com.jalvabex.ca.map.model.LatLngCompat
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * @Description 检查订单地址是否有效
 */

class CheckOrderAddressUseCase(
    private val repository: ICreateOrderRepository,
    owner: LifecycleOwner
) : NetUseCase2<CheckOrderAddressRequest, OrderDistanceCompareResponse, ExtraData>(owner) {
    override fun getObserver(request: CheckOrderAddressRequest?): Observable<BaseResponse2<OrderDistanceCompareResponse, ExtraData>> {
        // A null request still reaches the repository, with null addressId and restaurantId.
        return getCurrentLocationObservable().flatMap {
            return@flatMap repository.checkOrderAddress(
                request?.addressId,
                request?.restaurantId,
                it.latitude,
                it.longitude
            ).subscribeOn(Schedulers.io())
        }
    }

    private fun getCurrentLocationObservable(): Observable<LatLngCompat> {
        val context = BaseApplication.getApplication()
        // checkLocationPermission returns true when permission is missing, so this branch is the
        // no-permission path.
        if (checkLocationPermission(context)) {
            //没有权限
            return Observable.just(LatLngCompat.fromLngLat(0.0, 0.0))
        }
        return LocationClientCompat.getInstance()
            .getCurrentLocation(VALID_TIME, TimeUnit.MINUTES)
            .map { LatLngCompat.fromLngLat(latitude = it.location.latitude, longitude = it.location.longitude) }
            .onErrorReturn { LatLngCompat.fromLngLat(0.0, 0.0) }
    }


    private fun checkLocationPermission(context: Context): Boolean {
        // True only when both fine and coarse location are denied; granting either one lets the
        // real lookup run.
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED
    }

    private companion object {
        const val VALID_TIME = 3L
    }
}
