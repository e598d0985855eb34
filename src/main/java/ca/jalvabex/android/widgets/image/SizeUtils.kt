/*
 * Rounds positive thumbnail sizes up to a multiple of SIZE_STEP.
 */
package ca.jalvabex.android.widgets.image

/**
 * 缩略图尺寸取整：向上取到 [SIZE_STEP] 的整数倍，相近尺寸共用同一张缩略图与缓存
 */
object SizeUtils {
    private const val SIZE_STEP = 50

    @JvmStatic
    fun roundSize(size: Int): Int {
        if (size <= 0) return size
        // 101 gives 150; 100 stays 100.
        return (size + SIZE_STEP - 1) / SIZE_STEP * SIZE_STEP
    }
}
