/*
 * Gets device positions through the Google Play services fused provider and reports them to an
 * OnLocationListener or as a single-item Observable. Both callback methods first use the platform
 * LocationManager to check that location is enabled. They then attach success, cancel and failure
 * listeners to the returned Task, so each completed task leads to one listener call. A null
 * location from a successful task is reported as a null-location failure. All failures are
 * LocationExceptions tagged GMS with the matching result source.
 */
package com.jalvabex.ca.common.location.client

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat
import com.jalvabex.ca.common.location.LocationClient
import com.jalvabex.ca.common.location.LocationClientType
import com.jalvabex.ca.common.location.LocationResultSource
import com.jalvabex.ca.common.location.OnLocationListener
import com.jalvabex.ca.common.location.exception.LocationException
import com.jalvabex.ca.common.location.model.LocationResult
import com.jalvabex.ca.common.location.model.createLocationResult
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import io.reactivex.Observable

/**
 * Google定位客户端
 *
 * 说明：google的相关接口是异步操作的，因此回调给外部使用方也是异步的。
 *
 */
internal class GMSLocationClientImpl(context: Context) : LocationClient {

    /**
     * Created once per instance from the given context; both the current and the last-location
     * queries go through it.
     */
    private val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)

    /**
     * In this class it serves only the enabled check; the positions themselves come from the fused
     * client.
     */
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * 获取设备当前位置信息
     *
     * 此方法仅获取当下的位置定位信息。
     * 注释参考：[FusedLocationProviderClient.getCurrentLocation]
     * 限制条件：定位权限
     *
     * @param callback 定位回调
     */
    @SuppressLint("MissingPermission")
    override fun getCurrentLocation(callback: OnLocationListener) {
        // A switched-off location service ends the call at once with a failure, and no task is
        // started.
        if (!LocationManagerCompat.isLocationEnabled(locationManager)) {
            callback.onFail(LocationException.ofLocationServerDisableException(LocationClientType.GMS, LocationResultSource.CURRENT_LOCATION))
            return
        }
        //高精度定位模式
        val location = fusedLocationClient.getCurrentLocation(LocationRequest.PRIORITY_HIGH_ACCURACY,
            CurrentLocationCancellationToken())
        //任务结果监听
        location
            .addOnSuccessListener {
                // A successful task may carry a null location; that case is reported as a failure
                // rather than passed on as null.
                it?.let { callback.onSuccess(it.createLocationResult(LocationResultSource.CURRENT_LOCATION, type = LocationClientType.GMS)) }
                    ?: callback.onFail(LocationException.ofLocationNullException(LocationClientType.GMS, LocationResultSource.CURRENT_LOCATION))
            }.addOnCanceledListener {
                // Reached if the task is cancelled; the token passed above never reports a cancel
                // request of its own.
                callback.onFail(LocationException.ofLocationCancelException(LocationClientType.GMS, LocationResultSource.CURRENT_LOCATION))
            }.addOnFailureListener {
                // The task's exception is kept as the cause of the reported failure.
                callback.onFail(LocationException.ofLocationFailException(LocationClientType.GMS, LocationResultSource.CURRENT_LOCATION, it))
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
     * 获取最后的定位
     *
     * @param callback 定位回调
     */
    @SuppressLint("MissingPermission")
    override fun getLastLocation(callback: OnLocationListener) {
        if (!LocationManagerCompat.isLocationEnabled(locationManager)) {
            callback.onFail(LocationException.ofLocationServerDisableException(
                LocationClientType.GMS, LocationResultSource.LAST_LOCATION))
            return
        }
        // Asks for the provider's last known position rather than a new fix; the answer still
        // arrives through the Task listeners below.
        val location = fusedLocationClient.lastLocation
        location
            .addOnSuccessListener {
                // As in the current-location path, a null last location is turned into a
                // null-location failure.
                it?.let { callback.onSuccess(it.createLocationResult(LocationResultSource.LAST_LOCATION, type = LocationClientType.GMS)) }
                    ?: callback.onFail(LocationException.ofLocationNullException(LocationClientType.GMS, LocationResultSource.LAST_LOCATION))
            }.addOnCanceledListener {
                callback.onFail(LocationException.ofLocationCancelException(LocationClientType.GMS, LocationResultSource.LAST_LOCATION))
            }.addOnFailureListener {
                callback.onFail(LocationException.ofLocationFailException(LocationClientType.GMS, LocationResultSource.LAST_LOCATION, it))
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
