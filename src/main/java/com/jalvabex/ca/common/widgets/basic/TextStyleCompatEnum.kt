package com.jalvabex.ca.common.widgets.basic

/**
 * 文字样式（字重/斜体），value 与 attrs.xml 中 textStyleCompat 的整数值对应
 */
enum class TextStyleCompatEnum(val value: Int) {
    NORMAL(0),
    MIDDLE(1),
    BOLD(2),
    ITALIC(3),
    BOLD_ITALIC(4),
    MIDDLE_COMPACT(5),
    BOLD_COMPACT(6)
}
