@file:JvmName("RestaurantGoodsTagKtx")

package com.ca.jalvabex.customer.app.p_restaurant.detail.ktx

import android.content.Context
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean

/**
 * The text of a goods tag: its title, which may carry HTML styling; null for a tag without a
 * title, so the tag can be hidden.
 */
fun StyleTagsBean.getTagTitle(context: Context): CharSequence? {
    val title = title
    if (title.isNullOrBlank()) {
        return null
    }
    return title.getFTHtmlFormatValue()
}

/**
 * [getTagTitle] for callers holding the tag as an argument.
 */
@JvmName("getTagTitleOf")
fun getTagTitle(tagBean: StyleTagsBean, context: Context): CharSequence? = tagBean.getTagTitle(context)
