package com.ca.jalvabex.android.restaurant.dailyspecialdeals.views

import android.content.Context

import com.ca.jalvabex.android.restaurant.dailyspecialdeals.adapter.isCurrentLanguageCh as isCachedLanguageCh
import com.ca.jalvabex.customer.app.p_goods.common.extension.getCutDownTime

import kotlin.math.max

/**
 * 当前缓存语言为中文时为 true（标题图标按平台区分）。
 */
fun Context.isCurrentLanguageCh(): Boolean = isCachedLanguageCh(this)

/**
 * 距下一场活动开始时间 [activityNextTime]（毫秒时间戳）还剩的毫秒数；已到或已过为 0。
 */
fun getTimeInterval(activityNextTime: Long): Long =
    max(activityNextTime - System.currentTimeMillis(), 0L)

/**
 * 抢购标题：活动名 [name] 后接倒计时 HH:MM:SS（[timeInterval] 毫秒，格式同 getCutDownTime）；
 * 剩余为 0 时只有活动名。The context is not read: the text needs no resources.
 */
fun getCutDownTimeInfo(context: Context, name: String?, timeInterval: Long): CharSequence {
    val cutDownTime = if (timeInterval > 0) getCutDownTime(timeInterval) else ""
    return listOf(name.orEmpty(), cutDownTime).filter { it.isNotEmpty() }.joinToString("\u00A0")
}
