/*
 * Helpers for a title bar that changes color as an AppBarLayout collapses. The scroll offset
 * becomes a fraction, the fraction becomes a blended color string, and a drawable can be tinted.
 */
package com.jalvabex.utils

import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * 颜色渐变相关工具（标题栏随 AppBarLayout 滑动渐变）
 */
object ColorUtils {

    /**
     * 计算 startColor 到 endColor 之间 fraction 处的颜色（按 ARGB 各通道线性插值）
     * @param startColor 起始色，Color.parseColor 可解析的字符串，如 "#FFFFFFFF"
     * @param endColor 结束色
     * @param fraction 0..1，超出范围按边界处理
     * @return "#AARRGGBB" 格式的颜色字符串
     */
    @JvmStatic
    fun caculateColor(startColor: String, endColor: String, fraction: Float): String {
        val start = Color.parseColor(startColor)
        val end = Color.parseColor(endColor)
        // The fraction is clamped first, so -0.5 acts as 0 and 2 acts as 1.
        val f = min(1f, max(0f, fraction))
        val a = interpolate(Color.alpha(start), Color.alpha(end), f)
        val r = interpolate(Color.red(start), Color.red(end), f)
        val g = interpolate(Color.green(start), Color.green(end), f)
        val b = interpolate(Color.blue(start), Color.blue(end), f)
        // Alpha goes first, matching the #AARRGGBB form, so the result can be passed back to
        // Color.parseColor.
        return String.format("#%02X%02X%02X%02X", a, r, g, b)
    }

    private fun interpolate(start: Int, end: Int, fraction: Float): Int {
        // Adding 0.5 before truncating rounds to the nearest value. For example, 0 to 255 at 0.5
        // gives 127.5 + 0.5, which becomes 128.
        return (start + (end - start) * fraction + 0.5f).toInt().coerceIn(0, 255)
    }

    /**
     * AppBarLayout 已滑动距离占可滑动总距离的比例（0..1）；可滑动距离为 0 时返回 -1
     */
    @JvmStatic
    fun getAppbarLayoutOffsetPercent(appBarLayout: AppBarLayout?, verticalOffset: Int): Float {
        // A null AppBarLayout gives a range of 0, so the result is -1.
        val totalScrollRange = appBarLayout?.totalScrollRange ?: 0
        return getAppbarLayoutOffsetPercent(appBarLayout, verticalOffset, totalScrollRange)
    }

    /**
     * 已滑动距离 |verticalOffset| 占 maxHeight 的比例（0..1）；maxHeight 不大于 0 时返回 -1
     */
    @JvmStatic
    fun getAppbarLayoutOffsetPercent(appBarLayout: AppBarLayout?, verticalOffset: Int, maxHeight: Int): Float {
        if (maxHeight <= 0) {
            return -1f
        }
        // verticalOffset is negative while collapsing and abs makes it a distance. For example,
        // -150 over 300 gives 0.5, and offsets past maxHeight are capped at 1.
        return min(1f, abs(verticalOffset).toFloat() / maxHeight)
    }

    /**
     * 给 drawable 着色，返回包装后的 drawable
     */
    @JvmStatic
    fun tintDrawable(drawable: Drawable?, @ColorInt color: Int): Drawable? {
        drawable ?: return null
        val wrapped = DrawableCompat.wrap(drawable)
        DrawableCompat.setTint(wrapped, color)
        return wrapped
    }
}
