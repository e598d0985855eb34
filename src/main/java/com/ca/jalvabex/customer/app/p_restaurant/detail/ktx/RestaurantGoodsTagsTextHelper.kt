package com.ca.jalvabex.customer.app.p_restaurant.detail.ktx

import android.content.Context

import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean

/**
 * Text of the goods tags on the restaurant page (GoodsTagsAdapter): the tag's title with its HTML
 * styling, or null for a tag without a title.
 */
object RestaurantGoodsTagsTextHelper {

    fun getTagTitle(context: Context, bean: StyleTagsBean): CharSequence? = bean.getTagTitle(context)
}
