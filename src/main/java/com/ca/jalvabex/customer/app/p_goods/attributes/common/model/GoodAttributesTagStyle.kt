package com.ca.jalvabex.customer.app.p_goods.attributes.common.model

import android.graphics.drawable.Drawable

/**
 * 属性组标题上“必选”标签的样式：text colour, background and the tag text (with its icon span when
 * the requirement is met or missed).
 */
data class GoodAttributesTagStyle(
    val textColor: Int,
    val background: Drawable,
    val info: CharSequence
)
