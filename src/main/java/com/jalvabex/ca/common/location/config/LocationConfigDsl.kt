/*
 * Builds a LocationConfig in which only the debug flag can be set. The criteria and the observer
 * always come from DEFAULT_CONFIG.
 */
package com.jalvabex.ca.common.location.config

/**
 * 定位配置的构建器，未设置的项取默认配置
 */
class LocationConfigDsl {
    private var debug: Boolean = LocationConfig.DEFAULT_CONFIG.debug

    fun setDebug(debug: Boolean) {
        this.debug = debug
    }

    internal fun build() = LocationConfig(
        debug = debug,
        criteria = LocationConfig.DEFAULT_CONFIG.criteria,
        locationChangeObserver = LocationConfig.DEFAULT_CONFIG.locationChangeObserver
    )
}

/**
 * 用 DSL 构建定位配置
 */
fun locationConfig(block: LocationConfigDsl.() -> Unit): LocationConfig {
    // The block runs on a fresh builder before build is called, so settings made in one call never
    // carry over into another.
    return LocationConfigDsl().apply(block).build()
}
