package com.ca.jalvabex.customer.app.restaurantdetail.view.adapter_v2

import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean

/**
 * A category sub title row changed its data (e.g. it was expanded) and must be redrawn.
 */
interface SubTitleItemListener {
    fun updateSubTitleData(position: Int, itemBean: GoodsListViewTypeBean)
}
