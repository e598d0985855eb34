package com.jalvabex.ca.common.widgets.basic

/**
 * 字体风格，value 与 attrs.xml 中 fontStyleCompat 的整数值对应
 */
enum class FontStyleCompatEnum(val value: Int) {
    /** 根据当前语言自动选择字体 */
    AUTO_LANGUAGE_FONT(0),
    CH_FONT(1),
    EN_FONT(2)
}
