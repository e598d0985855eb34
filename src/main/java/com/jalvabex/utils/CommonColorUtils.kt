/*
 * Passes the two colours and the fraction straight to ColorUtils.caculateColor; @JvmStatic lets
 * Java call it without the object instance.
 */
package com.jalvabex.utils

/**
 * 颜色渐变计算，规则同 ColorUtils.caculateColor
 */
object CommonColorUtils {

    @JvmStatic
    fun caculateColor(startColor: String, endColor: String, fraction: Float): String {
        return ColorUtils.caculateColor(startColor, endColor, fraction)
    }
}
