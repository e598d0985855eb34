/*
 * Declares a location client contract offering current, last and cached results both as RxJava
 * Observables and as suspend functions, with setup taking a context and an optional configuration
 * DSL block.
 */
package com.jalvabex.ca.common.location

import android.content.Context
import com.jalvabex.ca.common.location.config.LocationConfigDsl
import com.jalvabex.ca.common.location.model.LocationResult
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

interface LocationClientApi {
    fun getSupportLocationClient(): LocationClient

    fun initLocationClient(context: Context,block: (LocationConfigDsl.()->Unit)? = null)

    fun getCurrentLocation(): Observable<LocationResult>
    /**
     * A call with no arguments resolves to the parameterless overload above, not to this one with
     * its defaults.
     */
    fun getCurrentLocation(validTime: Long = 0, timeUnit: TimeUnit = TimeUnit.MILLISECONDS): Observable<LocationResult>

    fun getLastLocation(): Observable<LocationResult>
    fun getCachedLocation(validTime: Long): LocationResult?
    fun getCachedLocationIgnoreTime(): LocationResult?

    suspend fun awaitCurrentLocation(): LocationResult
    /**
     * The default timeout is 10 * 1000 = 10,000 milliseconds; a no-argument call picks the
     * overload above.
     */
    suspend fun awaitCurrentLocation(validTime : Long = 0,timeUnit : TimeUnit=TimeUnit.MILLISECONDS, timeoutMillis : Long = 10 * 1000):LocationResult

    suspend fun awaitLastLocation(): LocationResult
}
