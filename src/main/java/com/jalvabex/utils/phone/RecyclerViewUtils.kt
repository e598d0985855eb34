package com.jalvabex.utils.phone

import android.content.Context
import kotlin.math.max

object RecyclerViewUtils {

    /**
     * 按屏幕宽度计算网格列数
     * @param itemWidthDp 每个条目的宽度
     * @param itemSpaceDp 条目之间的间距
     * @param startPaddingDp 列表左侧内边距
     * @param endPaddingDp 列表右侧内边距
     * @return 至少为 1
     */
    @JvmStatic
    fun getGridLayoutCount(
        context: Context,
        itemWidthDp: Int,
        itemSpaceDp: Int,
        startPaddingDp: Int,
        endPaddingDp: Int
    ): Int {
        val metrics = context.resources.displayMetrics
        val screenWidthDp = metrics.widthPixels / metrics.density
        val available = screenWidthDp - startPaddingDp - endPaddingDp + itemSpaceDp
        return max(1, (available / (itemWidthDp + itemSpaceDp)).toInt())
    }
}
