/*
 * Wraps a platform location client in one shared instance that adds caching, a delayed fallback,
 * elapsed-time stamping and observer dispatch. initLocationClient must run first, since it stores
 * the context the lazy client needs and sets the config used for logging and observers.
 * getCurrentLocation races a cached or fresh fix against the last known location, which only
 * starts after a delay. The await methods turn these streams into suspend calls, and only the
 * current-location ones have a timeout.
 */
package com.jalvabex.ca.common.location

import android.content.Context
import android.util.Log
import com.jalvabex.ca.common.location.cache.LocationCacheProvider
import com.jalvabex.ca.common.location.config.LocationConfig
import com.jalvabex.ca.common.location.config.LocationConfigDsl
import com.jalvabex.ca.common.location.config.locationConfig
import com.jalvabex.ca.common.location.model.LocationResult
import io.reactivex.Observable
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withTimeout
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.milliseconds

/**
 * 定位的兼容类
 */
@Suppress("MemberVisibilityCanBePrivate")
class LocationClientCompat : LocationClientApi {

    private val factory = LocationClientFactory()

    private val locationCacheProvider = LocationCacheProvider.get()

    /**
     * Built on first access from the stored context; any use before initLocationClient throws
     * RuntimeException.
     */
    private val locationClient by lazy {
        context?.let {
            factory.getLocationClient(it)
        } ?: throw RuntimeException("not init context")
    }


    private object SingleTon {
        val instance = LocationClientCompat()
    }

    private var context: Context? = null

    companion object {
        /**
         * The value is 3000 ms, the delay before the last-known-location fallback starts.
         */
        private const val THREE_MILLISECONDS = 3000L

        const val DEFAULT_AWAIT_TIMEOUT_MILLIS = 10000L

        @JvmStatic
        fun getInstance() = SingleTon.instance
    }

    internal var locationConfig: LocationConfig = LocationConfig.DEFAULT_CONFIG
        private set

    override fun initLocationClient(context: Context, block: (LocationConfigDsl.() -> Unit)?) {
        // The application context is kept so that the held reference does not pin a short-lived
        // context.
        this.context = context.applicationContext
        // A non-null block builds a new config through the DSL; a null block keeps the current
        // config.
        locationConfig = block?.let {
            locationConfig(block = it)
        } ?: locationConfig
    }

    override fun getCurrentLocation(): Observable<LocationResult> {
        val start = System.currentTimeMillis()
        // A validTime of zero is passed on unchanged to the cache lookup.
        return systemLocationObserver(0, TimeUnit.MILLISECONDS)
                .map {
                    return@map it.apply {
                        // This overwrites timestamp on the emitted object with the elapsed
                        // milliseconds since the call, not the fix time: a result arriving 1200 ms
                        // after the call gets 1200.
                        this.timestamp = System.currentTimeMillis() - start
                    }
                }
                .doOnNext {
                    dispatchLocationChangeObserver(it)
                    printLog(it.toString())
                }.doOnError {
                    dispatchLocationException(it)
                    printException(it)
                }
    }

    override fun getCurrentLocation(validTime: Long, timeUnit: TimeUnit): Observable<LocationResult> {
        val start = System.currentTimeMillis()
        return systemLocationObserver(validTime, timeUnit)
                .map {
                    return@map it.apply {
                        this.timestamp = System.currentTimeMillis() - start
                    }
                }
                .doOnNext {
                    dispatchLocationChangeObserver(it)
                    printLog(it.toString())
                }.doOnError {
                    dispatchLocationException(it)
                    printException(it)
                }
    }

    override suspend fun awaitCurrentLocation(): LocationResult {
        // firstOrError takes the first emission or fails on an empty stream, and withTimeout
        // cancels after 10 s.
        return withTimeout(DEFAULT_AWAIT_TIMEOUT_MILLIS.milliseconds) {
            getCurrentLocation().firstOrError().await()
        }
    }

    override suspend fun awaitCurrentLocation(validTime: Long, timeUnit: TimeUnit, timeoutMillis: Long): LocationResult {
        return withTimeout(timeoutMillis.milliseconds) {
            getCurrentLocation(validTime, timeUnit).firstOrError().await()
        }
    }

    // 实时定位与延迟后的上次定位竞争，取先返回的结果
    private fun systemLocationObserver(validTime: Long, unit: TimeUnit): Observable<LocationResult> {
        // amb mirrors whichever source signals first (item, error or completion) and disposes the
        // other, so an early error from the live client also wins the race.
        return Observable.amb(
                listOf(
                        currentLocationObserver(validTime, unit),
                        lastLocationObserver()
                )
        )
    }

    private fun currentLocationObserver(validTime: Long, unit: TimeUnit): Observable<LocationResult> {
        // A cache hit within validTime skips the client. Otherwise each fresh fix is cached as a
        // clone, so the later timestamp overwrite does not change the cached copy.
        return cacheLocationObservable(unit.toMillis(validTime)) ?: locationClient
                .getCurrentLocation()
                .doOnNext {
                    locationCacheProvider.setCachedLocation(it.clone())
                }
    }

    private fun lastLocationObserver(): Observable<LocationResult> {
        // Last-location results reach the caller but are never written to the cache.
        return Observable.timer(THREE_MILLISECONDS, TimeUnit.MILLISECONDS)
                .flatMap {
                    locationClient.getLastLocation()
                }
    }

    private fun cacheLocationObservable(validTime: Long): Observable<LocationResult>? {
        return locationCacheProvider.getCachedLocation(validTime)?.let {
            Observable.just(it)
        }
    }

    override fun getCachedLocation(validTime: Long): LocationResult? {
        return locationCacheProvider.getCachedLocation(validTime)
    }

    override fun getCachedLocationIgnoreTime(): LocationResult? {
        return locationCacheProvider.getCachedLocationIgnoreTime()
    }

    override fun getLastLocation(): Observable<LocationResult> {
        // Unlike getCurrentLocation, there is no timestamp rewrite and no fallback race.
        return locationClient.getLastLocation()
                .doOnError {
                    dispatchLocationException(it)
                    printException(it)
                }
                .doOnNext {
                    dispatchLocationChangeObserver(it)
                    printLog(it.toString())
                }
    }

    override suspend fun awaitLastLocation(): LocationResult {
        // There is no timeout here, so this suspends until the client emits or fails.
        return getLastLocation().firstOrError().await()
    }

    override fun getSupportLocationClient(): LocationClient {
        // This exposes the underlying client and throws the same way if the context was never set.
        return locationClient
    }

    private fun printLog(msg: String) {
        if (locationConfig.debug) {
            Log.v("location", msg)
        }
    }

    private fun printException(throwable: Throwable) {
        if (locationConfig.debug) {
            throwable.printStackTrace()
        }
    }

    private fun dispatchLocationChangeObserver(locationResult: LocationResult) {
        // Called on whatever thread emits the result, once per emission.
        locationConfig.locationChangeObserver.onChange(locationResult)
    }

    private fun dispatchLocationException(throwable: Throwable) {
        locationConfig.locationChangeObserver.onException(throwable)
    }
}
