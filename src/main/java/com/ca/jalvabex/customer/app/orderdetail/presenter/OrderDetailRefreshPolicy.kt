/*
 * Decides, per polling tick, whether the order detail screen calls the map endpoint or the full
 * detail endpoint, and when polling stops. The caller schedules ticks with refreshIntervalSeconds
 * and asks nextRefreshType on each one. elapsedSeconds is the only state kept between calls. In
 * detail-only mode every tick is a detail refresh, and shouldContinueRefresh can end polling by
 * order status.
 */
package com.ca.jalvabex.customer.app.orderdetail.presenter

import com.ca.jalvabex.customer.app.orderdetail.OrderStatusEnums

/**
 * 订单详情页刷新节奏控制器。
 *
 * 地图模式会频繁轮询地图接口，每达到 detailRefreshIntervalSeconds 时插入一次完整详情刷新。
 * 无地图模式只刷新详情接口，并在订单进入特定状态后停止刷新。
 */
class OrderDetailRefreshPolicy(
    detailRefreshIntervalSeconds: Int,
    initialMapRefreshIntervalSeconds: Int?,
    private val detailOnly: Boolean = false,
) {

    /**
     * Zero, negative or null inputs fall back to the defaults: 30 seconds for detail here and 10
     * for the map interval.
     */
    private val detailRefreshIntervalSeconds = detailRefreshIntervalSeconds.takeIf { it > 0 }
        ?: DEFAULT_DETAIL_REFRESH_INTERVAL_SECONDS

    var mapRefreshIntervalSeconds = initialMapRefreshIntervalSeconds.validMapInterval()
        private set

    private var elapsedSeconds = 0

    val refreshIntervalSeconds: Int
        get() = if (detailOnly) detailRefreshIntervalSeconds else mapRefreshIntervalSeconds

    fun nextRefreshType(): OrderDetailRefreshType {
        if (detailOnly) return OrderDetailRefreshType.DETAIL

        // With the defaults of 10 and 30 the ticks go MAP, MAP, DETAIL, and then the count
        // restarts. A change made through updateMapRefreshInterval counts from the next call.
        elapsedSeconds += mapRefreshIntervalSeconds
        return if (elapsedSeconds >= detailRefreshIntervalSeconds) {
            elapsedSeconds = 0
            OrderDetailRefreshType.DETAIL
        } else {
            OrderDetailRefreshType.MAP
        }
    }

    fun updateMapRefreshInterval(intervalSeconds: Int?) {
        intervalSeconds?.takeIf { it > 0 }?.let { mapRefreshIntervalSeconds = it }
    }

    fun resetDetailElapsedTime() {
        elapsedSeconds = 0
    }

    fun shouldContinueRefresh(orderStatus: Int?): Boolean {
        if (!detailOnly) return true

        return orderStatus == null ||
            (orderStatus != OrderStatusEnums.STATUS_ENUM_9.value &&
                orderStatus != OrderStatusEnums.STATUS_ENUM_M1.value &&
                orderStatus != OrderStatusEnums.STATUS_ENUM_M2.value)
    }

    private fun Int?.validMapInterval(): Int = this?.takeIf { it > 0 } ?: DEFAULT_MAP_REFRESH_INTERVAL_SECONDS

    private companion object {
        const val DEFAULT_MAP_REFRESH_INTERVAL_SECONDS = 10
        const val DEFAULT_DETAIL_REFRESH_INTERVAL_SECONDS = 30
    }
}
