package com.ca.jalvabex.customer.bean

/**
 * 新的满减请求接口的入参
 */
data class ReductionInfoBean(
    val desc: String?,
    val slogan: String?,
    val open: Int
)
