package com.ca.jalvabex.other.bottomview.utils

import ca.jalvabex.common.cache.ApplicationMemory

object DateUtils {

    /**
     * 剩余倒计时: the time left until [endTime], in milliseconds, measured against the server
     * clock (the phone clock plus the stored server offset). An end time of ten or fewer digits
     * is taken as seconds. The result turns negative once the end has passed.
     */
    fun getCountDownTime(endTime: Long): Long {
        val endMillis = if (endTime.toString().length > 10) endTime else endTime * 1000
        return endMillis - ApplicationMemory.getInstance().serverTimeStamp
    }
}
