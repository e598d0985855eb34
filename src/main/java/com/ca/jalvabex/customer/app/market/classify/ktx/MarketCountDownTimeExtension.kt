package com.ca.jalvabex.customer.app.market.classify.ktx

import android.content.Context

import com.ca.jalvabex.customer.R

import java.util.Locale

/**
 * The time left of a market flash sale, [remainingMillis] in milliseconds, as HH:mm:ss, with the
 * whole days in front once there is at least one. For example, 3,723,000 ms gives "01:02:03" and
 * 90,061,000 ms gives "1d 01:01:01". A negative time counts as 0.
 */
fun Context.marketFormatCountDownTime(remainingMillis: Long): String {
    val seconds = remainingMillis.coerceAtLeast(0L) / 1000
    val days = seconds / (24 * 3600)
    val hours = (seconds % (24 * 3600)) / 3600
    val minutes = (seconds % 3600) / 60
    val remainingSeconds = seconds % 60
    val time = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, remainingSeconds)
    return if (days > 0) getString(R.string.market_count_down_days_format, days.toInt(), time) else time
}
