/*
 * Holds one calendar day. The nullable activity and selected flags are read through hasActivity
 * and selected(), where null counts as false.
 */
package com.ca.jalvabex.customer.app.groupdelivery.model

/**
 * @Description: 日历中的一天
 */
class GroupDeliveryCalendarBean(
    val dayKey: String? = null,
    //星期，如 "Mon"
    val week: String? = null,
    //日期，如 "12"
    val day: String? = null,
    val isCurrentDay: Boolean = false,
    val isWhiteBackground: Boolean = false,
    //当天是否有拼单活动
    val activity: Boolean? = null,
    //是否为选中的日期
    val selected: Boolean? = null
) {
    fun hasActivity(): Boolean = activity == true

    fun selected(): Boolean = selected == true
}
