/*
 * Tells Iconify which font file in assets to load and which glyphs it holds, every IconFonts
 * entry.
 */
package ca.jalvabex.common.ui.iconfont

import com.jalvabex.ca.common.widgets.iconify.Icon
import com.jalvabex.ca.common.widgets.iconify.IconFontDescriptor

/**
 * 图标字体模块：注册给 Iconify，字体文件在 assets 下
 */
object IconFontModule : IconFontDescriptor {

    private const val TTF_FILE_NAME = "iconfont/iconfont.ttf"

    @JvmStatic
    fun get(): IconFontModule = this

    override fun ttfFileName(): String = TTF_FILE_NAME

    override fun characters(): Array<Icon> = arrayOf(*IconFonts.values())
}
