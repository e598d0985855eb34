/*
 * Builds exceptions for location requests that carry a numeric code, a client type and a source
 * type. Each companion factory fixes one negative code and description and stores the type values
 * of the given client and source enums.
 */
package com.jalvabex.ca.common.location.exception

import com.jalvabex.ca.common.location.LocationClientType
import com.jalvabex.ca.common.location.LocationResultSource
import com.jalvabex.ca.common.location.findLocationClientByType
import com.jalvabex.ca.common.location.findLocationSourceByType

/**
 * The message is formed once at construction from the code, the client and source lookups by type,
 * and desc; throwable becomes the cause.
 */
class LocationException(private val code: Int, private val client: Int, private val source: Int, private val desc: String, throwable: Throwable? = null) : Exception("code:$code,client:${findLocationClientByType(client)},source:${findLocationSourceByType(source)},$desc", throwable) {
    companion object {
        internal fun ofLocationNullException(client: LocationClientType, source: LocationResultSource) = LocationException(-100, client.type, source.type, "获取定位数据为Null")
        /**
         * Only this factory passes a cause.
         */
        internal fun ofLocationFailException(client: LocationClientType, source: LocationResultSource, throwable: Throwable?) = LocationException(-200, client.type, source.type, "进行定位失败", throwable)
        internal fun ofLocationProviderException(client: LocationClientType, source: LocationResultSource) = LocationException(-300, client.type, source.type, "LocationProvider is empty")
        internal fun ofLocationCancelException(client: LocationClientType, source: LocationResultSource) = LocationException(-400, client.type, source.type, "定位取消")
        internal fun ofLocationServerDisableException(client: LocationClientType, source: LocationResultSource) = LocationException(-500, client.type, source.type, "定位服务未开启")
    }
}
