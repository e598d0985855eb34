/*
 * Looks up the user's current position and sends it with a restaurant location query, then copies
 * the same coordinates onto the returned data. execute first calls getCurrentLocation, then writes
 * the coordinates into the request, then calls queryRestaurantLocation. The location step never
 * fails the query: a missing permission or a failed lookup gives 0.0 for both coordinates.
 * Coroutine cancellation still propagates.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase

import android.Manifest
import android.content.pm.PackageManager
import androidx.annotation.RequiresPermission
import androidx.core.content.ContextCompat
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.base.usecase.CoroutineUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.restaurantdetail_ch.api.ChRestaurantApiService
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantLocationBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.QueryRestaurantLocationRequest
import com.jalvabex.ca.common.location.LocationClientCompat
import com.jalvabex.ca.map.model.LatLngCompat
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

class RestaurantLocationUseCase : CoroutineUseCase<QueryRestaurantLocationRequest, RestaurantLocationBean>() {

    override suspend fun execute(inputParam: QueryRestaurantLocationRequest)
            : BaseResponse2<RestaurantLocationBean, ExtraData> {
        // Null when either location permission is missing or the lookup throws anything except
        // cancellation.
        val locationCompat = getCurrentLocation()
        // A missing location becomes 0.0, so the request always carries coordinates; with
        // permission denied it is sent as (0.0, 0.0).
        inputParam.userLat = locationCompat?.latitude ?: 0.0
        inputParam.userLon = locationCompat?.longitude ?: 0.0

        val responseData = queryRestaurantLocation(inputParam)
        // When the response has no data nothing is copied. Otherwise the caller sees the exact
        // coordinates that were sent, including the 0.0 fallback.
        responseData.data?.apply {
            userLat = inputParam.userLat ?: 0.0
            userLon = inputParam.userLon ?: 0.0
        }
        return responseData
    }

    /**
     * 取當前位置，沒有定位權限或取位置失敗時回傳null
     */
    @RequiresPermission(anyOf = [Manifest.permission.ACCESS_FINE_LOCATION])
    private suspend fun getCurrentLocation(): LatLngCompat? {
        // 沒給權限
        val locationPermission = ContextCompat.checkSelfPermission(
            BaseApplication.getApplication(),
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        val locationPermissionCoarse = ContextCompat.checkSelfPermission(
            BaseApplication.getApplication(),
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // Both fine and coarse must be granted; a user who granted only coarse location gets null
        // here.
        if (locationPermission != PackageManager.PERMISSION_GRANTED ||
            locationPermissionCoarse != PackageManager.PERMISSION_GRANTED
        ) {
            return null
        }

        try {
            // VALID_TIME is passed with TimeUnit.MINUTES, so the call is given 3 minutes.
            val locationCompat = LocationClientCompat.getInstance()
                .awaitCurrentLocation(VALID_TIME, TimeUnit.MINUTES)
                .location

            return LatLngCompat.fromLngLat(
                latitude = locationCompat.latitude,
                longitude = locationCompat.longitude
            )
        } catch (ex: Exception) {
            // Rethrown so that cancelling the calling coroutine is not swallowed into a null
            // result; on the JVM the coroutine CancellationException is this same class.
            if (ex is CancellationException) {
                throw ex
            }
            return null
        }
    }

    private suspend fun queryRestaurantLocation(
        inputParam: QueryRestaurantLocationRequest
    ): BaseResponse2<RestaurantLocationBean, ExtraData> {
        // A service instance is created from the shared factory and Retrofit client on every call.
        return FTRetrofitClientV3.serviceAdapterFactory.create(
            FTRetrofitClientV3.retrofitClient, ChRestaurantApiService::class.java
        ).suspendQueryRestaurantLocation(inputParam)
    }

    companion object {
        /**
         * A plain count that only becomes 3 minutes through the unit given at the call site.
         */
        const val VALID_TIME = 3L
    }

}
