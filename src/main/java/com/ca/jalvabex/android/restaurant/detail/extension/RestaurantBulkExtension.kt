/*
 * Derives shared-delivery display state for a RestaurantBulkEntity from its finalizedTime in
 * seconds and the cached server time in milliseconds. It works out whether to show a countdown,
 * how much time is left, a localized end-time string, and the error text for an unusable bulk.
 * Both time calculations multiply finalizedTime by 1000 before comparing it with the server time.
 */
package com.ca.jalvabex.android.restaurant.detail.extension

import android.content.Context
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.common.cache.ApplicationMemory
import com.ca.jalvabex.customer.app.restaurantdetail.RestaurantConstant.ShareDeliveryStatus
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantBulkEntity
import com.ca.jalvabex.customer.utils.DateUtils
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * 是否显示倒计时
 */
val RestaurantBulkEntity.isShowCountDown: Boolean
    get() {
        if (isSharedDelivery) {
            // Reads the derived difference once so both bounds of the range check test the same
            // value, since the property recomputes it from the server time on each access.
            val differentialTime = differentialTime
            //剩余三小时以内
            val show = differentialTime >= 0 && differentialTime <= 3 * 60 * 60 * 1000
            // The countdown shows only for an UNDERWAY shared delivery with 0 to 10,800,000 ms
            // (three hours) left. For example, 7,200,000 ms left shows it, while a negative value
            // (already past) or four hours left does not.
            return (status == ShareDeliveryStatus.UNDERWAY.value && show)
        }
        return false
    }

/**
 * 时间差
 */
val RestaurantBulkEntity.differentialTime: Long
    get() = finalizedTime * 1000 - ApplicationMemory.getInstance().serverTimeStamp!!

/**
 * 获取Finalized 时间字符串
 */
fun RestaurantBulkEntity.getFinalizedTimeString(context: Context): String {
    // finalizedTime is in seconds and is scaled to milliseconds to match the server timestamp and
    // the SimpleDateFormat input.
    val mSettledLong = finalizedTime * 1000
    //同一天和不同天的显示时间
    val mFinalizedTime = if (DateUtils.isSameDay(mSettledLong, ApplicationMemory.getInstance().serverTimeStamp)) {
        // Same-day and other-day times use different string-resource patterns, and the formatted
        // time is then inserted into the ended-time template.
        val formatPattern =
            context.getString(R.string.restaurant_sharedDelivery_finalized_time_same_day_pattern);
        convertLongFormatToPattern(mSettledLong, formatPattern)
    } else {
        val formatPattern =
            context.getString(R.string.restaurant_sharedDelivery_finalized_time_pattern);
        convertLongFormatToPattern(mSettledLong, formatPattern)
    };

    return String.format(
        context.getString(R.string.restaurant_sharedDelivery_endedTime),
        mFinalizedTime
    );
}

private fun convertLongFormatToPattern(timeStamp: Long, pattern: String): String {
    // Formats in the device's default locale and time zone, so the same timestamp can render
    // differently on devices with other settings.
    val format = SimpleDateFormat(pattern, Locale.getDefault());
    format.timeZone = TimeZone.getDefault()
    return format.format(timeStamp);
}

/**
 * 获取bulk 不可用的错误信息
 */
fun RestaurantBulkEntity.getBulkErrorStatusMessage(context: Context): String {
    // The checks run in order, so an ended bulk reports the ended message even when it is also
    // ordered or unavailable. A bulk that matches none of the three flags gets an empty string.
    when {
        isBulkEnd -> {
            return context.resources.getString(R.string.restaurant_sharedDelivery_endedInfo)
        }
        isBulkOrdered -> {
            return context.resources.getString(R.string.restaurant_sharedDelivery_soldOutInfo)
        }
        isBulkNotAvailable -> {
            return context.resources.getString(R.string.restaurant_sharedDelivery_notAvalibe)
        }
        else -> return ""
    }
}
