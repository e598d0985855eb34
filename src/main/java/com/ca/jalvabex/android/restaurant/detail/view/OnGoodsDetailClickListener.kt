/*
 * Callback for a click on a goods item at a position.
 */
package com.ca.jalvabex.android.restaurant.detail.view

import com.ca.jalvabex.model.good.GoodsDetailsBean

interface OnGoodsDetailClickListener {
    fun onClick(data: GoodsDetailsBean, position: Int)
}
