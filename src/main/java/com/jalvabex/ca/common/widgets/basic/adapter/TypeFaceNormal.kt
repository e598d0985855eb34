/*
 * Maps a text style value onto the system default family's bold, italic or both, and ignores the
 * context and fontStyle.
 */
package com.jalvabex.ca.common.widgets.basic.adapter

import android.content.Context
import android.graphics.Typeface
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum

/**
 * 兜底适配器：自定义字体创建失败时使用系统字体，只区分粗体与斜体
 */
class TypeFaceNormal() : CustomTypeFaceAdapter() {

    override fun createTypeFace(context: Context, styleInt: Int, fontStyle: Int): Typeface {
        // Medium and compact weights have no system match and become bold; unknown values such as
        // 99 fall to NORMAL.
        val style = when (styleInt) {
            TextStyleCompatEnum.MIDDLE.value,
            TextStyleCompatEnum.MIDDLE_COMPACT.value,
            TextStyleCompatEnum.BOLD.value,
            TextStyleCompatEnum.BOLD_COMPACT.value -> Typeface.BOLD
            TextStyleCompatEnum.ITALIC.value -> Typeface.ITALIC
            TextStyleCompatEnum.BOLD_ITALIC.value -> Typeface.BOLD_ITALIC
            else -> Typeface.NORMAL
        }
        return Typeface.create(Typeface.DEFAULT, style)
    }
}
