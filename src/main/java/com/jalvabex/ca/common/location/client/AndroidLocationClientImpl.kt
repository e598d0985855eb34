/*
 * Reads positions from the platform LocationManager and reports them to an OnLocationListener or
 * as a single-item Observable. Each callback method first checks that device location is enabled
 * and then uses the lazily chosen provider. A failed check ends the call with a LocationException
 * tagged SYS and the matching result source. The Observable methods wrap the callback methods, so
 * each subscription starts a new request. Current-location results arrive on a single background
 * thread, while the last-known location is reported on the calling thread.
 */
package com.jalvabex.ca.common.location.client

import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat
import com.jalvabex.ca.common.location.LocationClient
import com.jalvabex.ca.common.location.LocationClientCompat
import com.jalvabex.ca.common.location.LocationClientType
import com.jalvabex.ca.common.location.LocationResultSource
import com.jalvabex.ca.common.location.OnLocationListener
import com.jalvabex.ca.common.location.exception.LocationException
import com.jalvabex.ca.common.location.model.LocationResult
import com.jalvabex.ca.common.location.model.createLocationResult
import io.reactivex.Observable
import java.util.concurrent.Executors

/**
 * 系统默认的定位客户端
 * 说明：使用系统默认的定位服务
 *      此客户端要注意的是要处理好设备定位进程的开关问题。
 */
internal class AndroidLocationClientImpl(context: Context) : LocationClient {

    /**
     * Obtained once from the given context; the enabled check and both position lookups in this
     * class go through this manager.
     */
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * Shared executor on which current-location results are delivered.
     */
    private val locationExecutor = Executors.newSingleThreadExecutor()

    /**
     * 安卓设备的位置提供者（延迟加载）
     *
     * 说明：首次取值后即被缓存，即使为空也不再更新此值。
     */
    private val locationProvider: String? by lazy {
        // The true flag limits the choice to enabled providers matching the shared config's
        // criteria; because the value is cached, a null here makes every later call end in the
        // provider failure.
        locationManager.getBestProvider(LocationClientCompat.getInstance().locationConfig.criteria, true)
    }

    /**
     * 外部方法：获取当前位置
     *
     * @param callback 回调
     */
    override fun getCurrentLocation(callback: OnLocationListener) {
        // Checked before the provider so that a switched-off location service is reported as its
        // own failure rather than as a missing provider.
        if (!LocationManagerCompat.isLocationEnabled(locationManager)) {
            callback.onFail(LocationException.ofLocationServerDisableException(
                    LocationClientType.SYS, LocationResultSource.CURRENT_LOCATION))
            return
        }
        //通过位置提供者获取当前定位
        locationProvider?.let { provider ->
            LocationManagerCompat.getCurrentLocation(locationManager, provider,
                    null, locationExecutor) {
                // The compat call can hand back a null location; that case is reported as a
                // null-location failure instead of a result.
                it?.let { location ->
                    callback.onSuccess(location.createLocationResult(LocationResultSource.CURRENT_LOCATION, type = LocationClientType.SYS))
                } ?: run {
                    callback.onFail(LocationException.ofLocationNullException(LocationClientType.SYS, LocationResultSource.CURRENT_LOCATION))
                }
            }
        } ?: run {
            // Reached when no provider matched at the first lookup; no request is started.
            callback.onFail(LocationException.ofLocationProviderException(LocationClientType.SYS, LocationResultSource.CURRENT_LOCATION))
        }
    }

    /**
     * Emits one result and then completes; tryOnError keeps an error that arrives after the
     * subscriber has disposed from reaching the RxJava global error handler.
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
     * 外部方法：获取最后不为空的定位的信息
     *
     * @param callback 回调
     */
    override fun getLastLocation(callback: OnLocationListener) {
        if (!LocationManagerCompat.isLocationEnabled(locationManager)) {
            callback.onFail(LocationException.ofLocationServerDisableException(LocationClientType.SYS, LocationResultSource.LAST_LOCATION))
            return
        }
        // An empty provider name is treated as missing here too, so the non-null assertion below
        // cannot throw.
        if (locationProvider.isNullOrEmpty()) {
            callback.onFail(LocationException.ofLocationProviderException(LocationClientType.SYS, LocationResultSource.LAST_LOCATION))
            return
        }
        // The lookup returns synchronously, so the callback runs on the calling thread before this
        // method returns.
        locationManager.getLastKnownLocation(locationProvider!!)?.run {
            callback.onSuccess(createLocationResult(LocationResultSource.LAST_LOCATION, type = LocationClientType.SYS))
        } ?: run {
            callback.onFail(LocationException.ofLocationNullException(LocationClientType.SYS, LocationResultSource.LAST_LOCATION))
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
