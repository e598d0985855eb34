/*
 * Callback letting a normal goods row request the ranking list for a goods item and style type.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.adapter_v2

import com.ca.jalvabex.model.good.GoodsDetailsBean

interface EnGoodsListNormalGoodsItemListener {
    fun onSkipToRankingList(styleType: String, data: GoodsDetailsBean)
}
