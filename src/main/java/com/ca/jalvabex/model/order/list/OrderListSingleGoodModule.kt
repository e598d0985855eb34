/*
 * Same unit, price and total strings, but holds one nullable OrderGoodsListBean instead of a list.
 */
package com.ca.jalvabex.model.order.list

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderListSingleGoodModule(
        val unit: String?,
        val price: String?,
        val total: String?,
        val goodBean: OrderGoodsListBean?
):Parcelable
