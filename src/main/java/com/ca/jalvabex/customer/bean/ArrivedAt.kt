package com.ca.jalvabex.customer.bean

/**
 * Tips
 * from为显示的开始时间,如13:00
 * to为显示的结束时间,如14:00
 */
data class ArrivedAt(
    val from: String,
    val to: String
)
