package com.ca.jalvabex.customer.bean

/**
 * 日历数据实体类
 * @param image 代表日期头部显示的月份图片
 */
data class CalendarsBean(
    val image: String,
    var calendar: List<CanlendarListBean>
)
