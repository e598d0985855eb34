package com.ca.jalvabex.customer.app.p_restaurant.evaluate.ch.view.adapter

import android.view.View
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.provider.GoodsProvider
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The restaurant page's goods row for the recommended-goods list, without a pressed (ripple)
 * foreground on the row.
 */
class NoRippleGoodsProvider(goodsViewClickListener: OnGoodsViewClickListener?) :
    GoodsProvider(goodsViewClickListener) {

    /**
     * Whether the restaurant takes orders now; handed to the row's add button.
     */
    var couldCommitOrder: Boolean = true
        @JvmName("updateCouldCommitOrder")
        set(value) {
            field = value
            setCouldCommitOrder(value)
        }

    override fun createViewHolder(view: View): BaseViewHolder {
        view.foreground = null
        return super.createViewHolder(view)
    }
}
