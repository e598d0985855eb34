package com.ca.jalvabex.model.restaurant.detail

/**
 * 积分文本转成整数；空、非数字或超出 Int 范围时为 0。
 */
fun String?.getSafePointsValue(): Int = this?.trim()?.toIntOrNull() ?: 0
