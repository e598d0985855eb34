package jalvabex.common.android.prompt.dialog

/**
 * 用于描述弹窗中单个边或双边的尺寸。
 */
sealed interface DialogContentSize {
    /** 让 content view 按照自身 measure 结果决定尺寸。 */
    data object WrapContent : DialogContentSize

    /** 让 content view 在当前可用区域内至少占满该轴。 */
    data object MatchParent : DialogContentSize

    /** 使用固定像素值约束 content view。 */
    data class Fixed(val pixels: Int) : DialogContentSize {
        /**
         * Rejects negative pixel counts when the object is built, so every Fixed value holds a
         * size of zero or more.
         */
        init {
            require(pixels >= 0) { "Content size must be non-negative." }
        }
    }
}
