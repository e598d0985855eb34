/*
 * Parcelable goods group: unit, price and total strings plus a goods list, all nullable.
 */
package com.ca.jalvabex.model.order.list

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderListGoodsModule(
        val unit: String?,
        val price: String?,
        val total: String?,
        val goodsList: List<OrderGoodsListBean>?
):Parcelable
