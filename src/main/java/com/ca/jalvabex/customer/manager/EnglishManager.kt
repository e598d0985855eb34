package com.ca.jalvabex.customer.manager

import androidx.annotation.DrawableRes
import com.ca.jalvabex.customer.R

/**
 * Pictures of the English (overseas) pages.
 */
object EnglishManager {

    /**
     * Shown in a goods picture's place while it loads or when it fails.
     */
    @DrawableRes
    fun getGoodsPlaceHolderImage(): Int {
        return R.drawable.common_goods_default_icon
    }

    /**
     * Shown in place of the large picture of a goods detail page.
     */
    @DrawableRes
    fun getGoodDetailsPlaceHolderImage(): Int {
        return R.drawable.big_placeholder
    }
}
