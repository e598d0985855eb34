package com.ca.jalvabex.model.restaurant.list

/**
 * 反馈气泡的圆角样式，随气泡在长按位置的上方或下方变化
 */
enum class FeedbackCornerType {
    /** 上方圆角、下方直角 */
    TOP_CORNER_BOTTOM_NORMAL,

    /** 下方圆角、上方直角 */
    BOTTOM_CORNER_TOP_NORMAL,

    /** 四角圆角 */
    ALL_CORNER
}
