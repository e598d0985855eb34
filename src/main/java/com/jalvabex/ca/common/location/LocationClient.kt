/*
 * Declares two ways to request a single fix, a callback and an RxJava Observable, for both the
 * current location and the last known one.
 */
package com.jalvabex.ca.common.location

import com.jalvabex.ca.common.location.model.LocationResult
import io.reactivex.Observable

/**
 * 定位客户端：一次性获取当前位置或最后一次已知位置。
 *
 * 回调形式每次调用只回调一次（成功或失败）；Observable 形式每次订阅发起一次请求。
 */
interface LocationClient {

    fun getCurrentLocation(callback: OnLocationListener)

    fun getCurrentLocation(): Observable<LocationResult>

    fun getLastLocation(callback: OnLocationListener)

    fun getLastLocation(): Observable<LocationResult>
}
