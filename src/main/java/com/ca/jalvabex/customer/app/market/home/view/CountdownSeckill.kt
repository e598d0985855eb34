/*
 * Once a second this loop reads the cached server timestamp again and sends the remaining time
 * until endTime to the activity's view model. It returns when no time is left or the scope is
 * cancelled.
 */
package com.ca.jalvabex.customer.app.market.home.view

import ca.jalvabex.common.cache.ApplicationMemory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.countdownSeckill(endTime: Long, activity: MarketHomeActivity) {
    while (isActive) {
        val serverTime: Long = ApplicationMemory.getInstance().serverTimeStamp!!
        val delayTime = endTime - serverTime
        val showTime = (delayTime).coerceAtLeast(0)
        // For example, with endTime 5000 and server time 5200 the result is clamped to 0, so the
        // loop stops without an update.
        if (showTime <= 0) break
        activity.marketViewModel.updateGoodsSkillTimeData(showTime)
        delay(1000)
    }
}
