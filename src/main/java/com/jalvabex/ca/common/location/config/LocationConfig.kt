/*
 * Holds the settings for location requests and a ready-made default: logging off, fine-accuracy
 * criteria, and an observer that ignores every result and error.
 */
package com.jalvabex.ca.common.location.config

import android.location.Criteria
import com.jalvabex.ca.common.location.model.LocationResult

/**
 * 定位配置
 *
 * @param debug 是否输出定位日志
 * @param criteria 系统定位选择位置提供者的条件
 * @param locationChangeObserver 每次定位结果或定位异常的观察者
 */
class LocationConfig(
    val debug: Boolean,
    val criteria: Criteria,
    val locationChangeObserver: LocationChangeObserver
) {
    /**
     * DEFAULT_CONFIG is a single shared instance. The DSL copies its Criteria reference into every
     * config it builds, so all of them share this one mutable Criteria object.
     */
    companion object {
        @JvmField
        val DEFAULT_CONFIG = LocationConfig(
            debug = false,
            criteria = defaultCriteria(),
            locationChangeObserver = LocationChangeObserver.NONE
        )

        /** 高精度、允许耗电，不要求海拔和方向。 */
        private fun defaultCriteria() = Criteria().apply {
            accuracy = Criteria.ACCURACY_FINE
            powerRequirement = Criteria.NO_REQUIREMENT
            isAltitudeRequired = false
            isBearingRequired = false
            isCostAllowed = true
        }
    }
}

/**
 * 定位结果的观察者
 */
interface LocationChangeObserver {

    fun onChange(result: LocationResult)

    fun onException(throwable: Throwable)

    companion object {
        /** 不观察任何结果 */
        val NONE = object : LocationChangeObserver {
            // NONE drops every result and exception, so a config that uses it reports nothing
            // beyond the client's own callbacks.
            override fun onChange(result: LocationResult) {}
            override fun onException(throwable: Throwable) {}
        }
    }
}
