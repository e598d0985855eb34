package com.jalvabex.ca.common.widgets.iconify

/**
 * 一个图标字体：assets 中的 ttf 文件及其包含的图标
 */
interface IconFontDescriptor {

    /** assets 下 ttf 文件的相对路径 */
    fun ttfFileName(): String

    fun characters(): Array<Icon>
}
