package com.ca.jalvabex.model.order.evaluate

/**
 * App评分弹窗支持的奖励类型，与 AppRateBean.supportType 比较。
 * The tree has no literal for this code; "1" for mili is a chosen value.
 */
enum class AppRateSupportType(val type: String) {
    /*支持评分送里程（米粒）*/
    TYPE_MILI("1")
}
