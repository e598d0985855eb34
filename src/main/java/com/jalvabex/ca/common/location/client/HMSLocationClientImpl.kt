/*
 * Gets device positions through the Huawei fused provider and reports them to an
 * OnLocationListener or as a single-item Observable. The current-location path registers a
 * single-update, high-accuracy request, and its fix arrives through CurrentLocationCallback on the
 * main thread. The last-location path reads a cached position from a Task. Both paths first use
 * the platform LocationManager to check that location is enabled. All failures are
 * LocationExceptions tagged HMS with the matching result source.
 */
package com.jalvabex.ca.common.location.client

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import androidx.core.location.LocationManagerCompat
import com.jalvabex.ca.common.location.LocationClient
import com.jalvabex.ca.common.location.LocationClientType
import com.jalvabex.ca.common.location.LocationResultSource
import com.jalvabex.ca.common.location.OnLocationListener
import com.jalvabex.ca.common.location.exception.LocationException
import com.jalvabex.ca.common.location.model.LocationResult
import com.jalvabex.ca.common.location.model.createLocationResult
import com.huawei.hms.location.FusedLocationProviderClient
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationServices
import io.reactivex.Observable

/**
 * 华为定位客户端
 */
internal class HMSLocationClientImpl(context: Context) : LocationClient {

    /**
     * Created once per instance; the same client both registers and removes the per-call location
     * callbacks.
     */
    private val fusedLocationProviderClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)

    /**
     * 单次定位的请求参数
     */
    private val singleLocationRequest = LocationRequest().apply {
        // High accuracy is requested for the single fix, which matches the Google client's
        // current-location priority.
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        // Asks for a single delivery, so each request yields at most one call to
        // CurrentLocationCallback.
        numUpdates = 1
    }

    /**
     * Used only for the enabled check before either request.
     */
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * 单次定位的具体操作，注意权限
     *
     * @param callback 回调
     */
    @SuppressLint("MissingPermission")
    override fun getCurrentLocation(callback: OnLocationListener) {
        // A switched-off location service ends the call at once, and no request is registered.
        if (!LocationManagerCompat.isLocationEnabled(locationManager)) {
            callback.onFail(LocationException.ofLocationServerDisableException(LocationClientType.HMS, LocationResultSource.CURRENT_LOCATION))
            return
        }
        // A new wrapper is made for each call, so removing it after a failed registration affects
        // only this request.
        val currentLocationCallback = CurrentLocationCallback(callback)
        // Location results are delivered to currentLocationCallback on the main thread. The task
        // here reports only whether the request was accepted, so it needs no success listener.
        // The callback is removed only when the request was not accepted; an accepted
        // single-update request ends by itself after its fix.
        fusedLocationProviderClient.requestLocationUpdates(singleLocationRequest, currentLocationCallback, Looper.getMainLooper())
            .addOnCanceledListener {
                fusedLocationProviderClient.removeLocationUpdates(currentLocationCallback)
                // The listener is told only after the wrapper has been removed, so a late location
                // cannot follow the failure.
                callback.onFail(LocationException.ofLocationCancelException(LocationClientType.HMS, LocationResultSource.CURRENT_LOCATION))
            }.addOnFailureListener {
                fusedLocationProviderClient.removeLocationUpdates(currentLocationCallback)
                callback.onFail(LocationException.ofLocationFailException(LocationClientType.HMS,
                    LocationResultSource.CURRENT_LOCATION, it))
            }
    }

    /**
     * Emits one result and then completes; tryOnError keeps an error that arrives after disposal
     * from reaching the RxJava global error handler.
     */
    override fun getCurrentLocation(): Observable<LocationResult> {
        return Observable.create { emitter ->
            getCurrentLocation(object : OnLocationListener {
                override fun onSuccess(result: LocationResult) {
                    emitter.onNext(result)
                    emitter.onComplete()
                }

                override fun onFail(exception: LocationException) {
                    emitter.tryOnError(exception)
                }
            })
        }
    }

    /**
     * 获取最后的定位信息
     *
     * @param callback 定位回调
     */
    @SuppressLint("MissingPermission")
    override fun getLastLocation(callback: OnLocationListener) {
        if (!LocationManagerCompat.isLocationEnabled(locationManager)) {
            callback.onFail(LocationException.ofLocationServerDisableException(LocationClientType.HMS, LocationResultSource.LAST_LOCATION))
            return
        }
        // Unlike the current-location path, this path reads the position straight from the task's
        // success result.
        fusedLocationProviderClient.lastLocation
            .addOnSuccessListener {
                // A successful task may carry a null location; that case is reported as a
                // null-location failure.
                it?.let { callback.onSuccess(it.createLocationResult(LocationResultSource.LAST_LOCATION, type = LocationClientType.HMS)) }
                    ?: callback.onFail(LocationException.ofLocationNullException(LocationClientType.HMS, LocationResultSource.LAST_LOCATION))
            }.addOnFailureListener {
                // The task's exception is kept as the cause of the reported failure.
                callback.onFail(LocationException.ofLocationFailException(LocationClientType.HMS, LocationResultSource.LAST_LOCATION, it))
            }.addOnCanceledListener {
                callback.onFail(LocationException.ofLocationCancelException(LocationClientType.HMS, LocationResultSource.LAST_LOCATION))
            }
    }

    override fun getLastLocation(): Observable<LocationResult> {
        return Observable.create { emitter ->
            getLastLocation(object : OnLocationListener {
                override fun onSuccess(result: LocationResult) {
                    emitter.onNext(result)
                    emitter.onComplete()
                }

                override fun onFail(exception: LocationException) {
                    // onError is used here, unlike the current-location wrapper, so a failure
                    // after disposal goes to the RxJava global error handler.
                    emitter.onError(exception)
                }
            })
        }
    }
}
