package com.jalvabex.ca.common.widgets.iconify

/**
 * 图标字体中的一个图标
 */
interface Icon {

    /** 图标的标记名，如 `icon-vip` */
    fun key(): String

    /** 图标在字体中的码位 */
    fun character(): Char
}
