package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view

import ca.jalvabex.common.cache.ApplicationMemory

import com.ca.jalvabex.android.restaurant.detail.extension.calculateSeckillRemainingTime

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

// Emits the remaining seckill time, then re-emits it at most once per second until it runs out.
internal suspend fun FlowCollector<Long?>.emitSeckillCountDown(endTime: Long?) {
    val serverTimestamp = ApplicationMemory.getInstance().serverTimeStamp
    var remainingTime = calculateSeckillRemainingTime(endTime, serverTimestamp)
    emit(remainingTime)
    // A null or non-positive remaining time ends the countdown after the single emit above.
    while (remainingTime != null && remainingTime > 0) {
        // Waits less than a second near the end, e.g. 400 ms left waits 400 ms, so the zero is not
        // late.
        delay(minOf(1000L, remainingTime))
        // Recomputed from the server timestamp each pass rather than counted down locally.
        remainingTime = calculateSeckillRemainingTime(
            endTime,
            ApplicationMemory.getInstance().serverTimeStamp
        )
        emit(remainingTime)
    }
}
