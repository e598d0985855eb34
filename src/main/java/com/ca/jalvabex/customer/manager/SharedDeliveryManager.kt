/*
 * Prepares shared group-delivery data for display: share payloads, a selectable day strip,
 * countdowns, end and arrival times, status labels and remaining-quantity text.
 * rewriteSharedDeliveryList is the main pass over a fetched list. It first flags an out-of-range
 * entry, then filters stores by app language, drops entries left with no stores, and derives
 * sold-out states. Time helpers compare server ISO timestamps against DateUtils.getRealTimestamp.
 * Status codes used here are 0 open, 1 ended, 2 sold out, and -1, which is labelled as sold out.
 */
package com.ca.jalvabex.customer.manager

import android.content.Context

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.bean.CalendarsBean
import com.ca.jalvabex.customer.bean.ChooseDayBean
import com.ca.jalvabex.customer.bean.RestaurantsBean
import com.ca.jalvabex.customer.bean.SharedDeliveryBean
import com.ca.jalvabex.customer.utils.DateUtils
import com.library.share.content.ShareInforBean

object SharedDeliveryManager {

    /**
     * Builds a "webpage" share payload whose link opens the share/groupDelivery page under the
     * configured jsurl, keyed by the delivery id.
     */
    fun getShareInforBean(context: Context, sharedDeliveryBean: SharedDeliveryBean?): ShareInforBean {
        val inforBean = ShareInforBean("webpage",
                R.mipmap.ic_shared_delivery_logo,
                sharedDeliveryBean?.name,
                context.resources.getString(R.string.sharedDelivery_shareDescription),
                "${FTApplication.getConfig().jsurl}/share/groupDelivery?id=${sharedDeliveryBean?.id}")
        return inforBean
    }

    /**
     * Builds one ChooseDayBean per calendar entry, in calendar order, with only the first entry
     * pre-checked. Each entry's value of 1 marks days with activities.
     */
    fun getChooseDayList(context: Context, calendarsBean: CalendarsBean): MutableList<ChooseDayBean> {
        val chooseDayList = mutableListOf<ChooseDayBean>()
        for ((index, calender) in calendarsBean.calendar.withIndex()) {
            val bean = ChooseDayBean()
            bean.isHaveActivities = calender.value == 1
            bean.isWhiteBackground = true
            val timestamp = DateUtils.convertIsoTimeToTimeStamp(calender.now)
            val realTimestamp = DateUtils.getRealTimestamp()
            // The day matching the real current time is labelled with the "today" string; other
            // days get a label formatted in the configured time zone.
            if (DateUtils.isSameDay(timestamp, realTimestamp)) {
                bean.isToday = true
                bean.day = context.resources.getString(R.string.data_today)
            } else {
                bean.isToday = false
                bean.day = DateUtils.convertCurrentTimestampToHHmm(timestamp, FTApplication.getConfig().currentTimeZone)
            }
            bean.date = calender.date
            bean.now = calender.now
            bean.isChecked = index == 0
            val weekIndex = DateUtils.getWeekIndex(timestamp, FTApplication.getConfig().currentTimeZone)
            bean.week = getWeekName(context, weekIndex)
            chooseDayList.add(bean)
        }
        return chooseDayList
    }

    /**
     * Maps 1 to Monday through 7 to Sunday; any other index yields an empty string.
     */
    private fun getWeekName(context: Context, week: Int): String {
        var weekName = ""
        when (week) {
            1 -> weekName = context.resources.getString(R.string.data_monday)
            2 -> weekName = context.resources.getString(R.string.data_tuesday)
            3 -> weekName = context.resources.getString(R.string.data_wednesday)
            4 -> weekName = context.resources.getString(R.string.data_thursday)
            5 -> weekName = context.resources.getString(R.string.data_friday)
            6 -> weekName = context.resources.getString(R.string.data_saturday)
            7 -> weekName = context.resources.getString(R.string.data_sunday)
        }
        return weekName
    }

    /**
     * True as soon as any item is open and within its final three hours, per isHaveCountDown.
     */
    fun isHaveCoutDown(list: List<SharedDeliveryBean>): Boolean {
        for (item in list) {
            if (SharedDeliveryManager.isHaveCountDown(item.status, item.finalized_time)) {
                return true
            }
        }
        return false
    }

    /**
     * Order matters: the out-of-range flag is set on the unfiltered list, before stores and
     * entries are removed.
     */
    fun rewriteSharedDeliveryList(context: Context, list: MutableList<SharedDeliveryBean>) {
        setBeyondDeliveryWar(list)
        assignmentSharedDeliveryInfo(context, list)
    }

    /**
     * Mutates the list in place through iterators, so removal is safe while looping.
     */
    private fun assignmentSharedDeliveryInfo(context: Context, list: MutableList<SharedDeliveryBean>) {
        val iterator = list.iterator()
        val englishLanguage = CacheManager.isEnglishLanguage(context)
        while (iterator.hasNext()) {
            val sharedDeliveryBean = iterator.next()
            val storeIterator = sharedDeliveryBean.stores?.iterator()
            while (storeIterator?.hasNext() == true) {
                val bean = storeIterator.next()
                // Each store inherits its parent's in_range before any filtering.
                bean.in_range = sharedDeliveryBean.in_range
                // English keeps stores with lang -1 or 0; other languages keep lang 1 or 0. For
                // example, a lang 1 store is removed in English.
                if (englishLanguage && bean.lang != -1 && bean.lang != 0 || !englishLanguage && bean.lang != 1 && bean.lang != 0) {
                    storeIterator.remove()
                }
            }

            // Entries with no stores left after filtering are removed from the list entirely.
            if (sharedDeliveryBean?.stores.isNullOrEmpty()) {
                iterator.remove()
                continue
            }

            var isAllSoldOut = true
            for (restaurantsBean in sharedDeliveryBean.stores!!) {
                // Copies the parent's sn and status down to each store's bulk_delivery.
                restaurantsBean.bulk_delivery?.sn = sharedDeliveryBean.sn
                restaurantsBean.bulk_delivery?.status = sharedDeliveryBean.status

                // Ended stores (status 1) keep their status; others become sold out (2) once
                // orders reach a positive limit, e.g. limit 10 with order_count 10.
                if (restaurantsBean.bulk_delivery?.status != 1) {
                    val orderCount = restaurantsBean.order_count
                    val limit = restaurantsBean.limit
                    if (1 <= limit
                            && orderCount >= limit) {
                        restaurantsBean.bulk_delivery?.status = 2
                    }
                }
                // A store with a null bulk_delivery also counts as not sold out here.
                if (restaurantsBean.bulk_delivery?.status != 2) {
                    isAllSoldOut = false
                }
            }
            // Only when every remaining store is sold out does the whole delivery become status 2.
            if (isAllSoldOut) {
                sharedDeliveryBean.status = 2
            }
        }
    }

    /**
     * Stops at the first entry with in_range 0, so at most one entry is flagged.
     */
    private fun setBeyondDeliveryWar(list: List<SharedDeliveryBean>) {
        for (sharedDeliveryBean in list) {
            if (sharedDeliveryBean.in_range == 0) {
                sharedDeliveryBean.isBeyondDeliveryWar = true
                return
            }
        }
    }

    // type: 10 = hours, 11 = minutes, 12 = seconds left, zero-padded to two digits
    fun getCoutDownTime(type: Int, finalized_at: String): String {
        // The remaining time is split into whole days, hours, minutes and seconds. Hours exclude
        // full days, so over 24 hours left wraps the hour value.
        val timeStamp = DateUtils.convertIsoTimeToTimeStamp(finalized_at)
        val realTimestamp = DateUtils.getRealTimestamp()
        // Example: 5,025,000 ms left gives day 0, hour 1, minute 23, second 45, returned as "01",
        // "23", "45".
        val l = timeStamp - realTimestamp
        val day = l / (24 * 60 * 60 * 1000)
        val hour = l / (60 * 60 * 1000) - day * 24
        val minute = l / (60 * 1000) - day * 24 * 60 - hour * 60
        val second = l / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60

        var outTime = 0L
        when (type) {
            // Negative parts after the deadline clamp to 0; an unknown type also yields "00".
            10 -> outTime = if (hour >= 0) hour else 0
            11 -> outTime = if (minute >= 0) minute else 0
            12 -> outTime = if (second >= 0) second else 0
        }
        return if (outTime >= 10) outTime.toString() else "0$outTime"
    }

    fun getEndedTime(context: Context, isEnglish: Boolean, finalized_at: String): String {
        val endTimestamp = DateUtils.convertIsoTimeToTimeStamp(finalized_at)
        val realTimestamp = DateUtils.getRealTimestamp()
        val endTime: String
        // Same-day deadlines show only HH:mm; otherwise month and day are added, in a Chinese date
        // pattern when not English.
        if (DateUtils.isSameDay(endTimestamp, realTimestamp)) {
            endTime = DateUtils.convertLongFormatToPattern(finalized_at, "HH:mm")
        } else {
            endTime = if (isEnglish) {
                DateUtils.convertLongFormatToPattern(finalized_at, "MM/dd HH:mm")
            } else {
                DateUtils.convertLongFormatToPattern(finalized_at, "MM月dd日 HH:mm")
            }
        }
        // The formatted time fills the single placeholder of the localized "ended" string.
        return String.format(context.getString(R.string.sharedDelivery_endedTime), endTime)
    }

    /**
     * Formats both ISO times as HH:mm and fills the two placeholders of the arrival-window string.
     */
    fun getArrivedAtTime(context: Context, from: String, to: String): String {
        val fromTime = DateUtils.convertLongFormatToPattern(from, "HH:mm")
        val toTime = DateUtils.convertLongFormatToPattern(to, "HH:mm")
        return String.format(context.getString(R.string.sharedDelivery_arrivedAt), fromTime, toTime)
    }

    fun isHaveCountDown(status: Int, finalized_time: String): Boolean {
        val finalizedAt = DateUtils.convertIsoTimeToTimeStamp(finalized_time)
        val realTimestamp = DateUtils.getRealTimestamp()
        if (status == 0) {
            val l = finalizedAt - realTimestamp
            // Counts down only for open deliveries (status 0) whose deadline is now or within the
            // next 10,800,000 ms (three hours), both ends inclusive.
            if (0 <= l && 3 * 60 * 60 * 1000 >= l) {
                return true
            }
        }
        return false
    }

    /**
     * True only for open deliveries whose deadline has already passed.
     */
    fun isCountDownOvertime(status: Int, finalized_time: String): Boolean {
        val finalizedAt = DateUtils.convertIsoTimeToTimeStamp(finalized_time)
        val realTimestamp = DateUtils.getRealTimestamp()
        if (status != 0) {
            return false
        }
        return finalizedAt - realTimestamp < 0

    }

    /**
     * Open (0) and unknown statuses give an empty label; -1 shares the sold-out label with 2.
     */
    fun getStatusName(context: Context, status: Int): String {
        var statusName = ""
        when (status) {
            0 -> statusName = ""
            1 -> statusName = context.resources.getString(R.string.sharedDelivery_ended)
            2, -1 -> statusName = context.resources.getString(R.string.sharedDelivery_soldOut)
        }
        return statusName
    }

    fun getQuantityCount(context: Context, limit: Int, orderCount: Int): String {
        var quantityCount: String
        val storeQuantity = limit - orderCount
        // More than five left uses the plain quantity text, and five or fewer uses the "only"
        // text. For example, limit 20 with 16 orders leaves 4, giving the "only" text.
        if (storeQuantity > 5) {
            quantityCount = context.resources.getString(R.string.sharedDelivery_quantityCount)
            quantityCount = String.format(quantityCount, storeQuantity)
        } else {
            quantityCount = context.resources.getString(R.string.sharedDelivery_onlyCount)
            quantityCount = String.format(quantityCount, storeQuantity)
        }
        return quantityCount
    }

}
