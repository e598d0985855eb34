/*
 * Subclasses build a Typeface from a text style value and a font style value, and may return null.
 */
package com.jalvabex.ca.common.widgets.basic.adapter

import android.content.Context
import android.graphics.Typeface

/**
 * TypeFace 适配器：根据文字样式（TextStyleCompatEnum.value）与字体风格（FontStyleCompatEnum.value）创建字体
 */
abstract class CustomTypeFaceAdapter {

    abstract fun createTypeFace(context: Context, styleInt: Int, fontStyle: Int): Typeface?
}
