package com.jalvabex.ca.common.location

/**
 * 定位结果来源
 */
enum class LocationResultSource(val type: Int) {
    /**
     * 当前位置
     */
    CURRENT_LOCATION(0),

    /**
     * 上次定位
     */
    LAST_LOCATION(1),

    /**
     * 缓存数据
     */
    CACHE_LOCATION(2);
}
