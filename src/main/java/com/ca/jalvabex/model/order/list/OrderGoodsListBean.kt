package com.ca.jalvabex.model.order.list

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 订单中的商品
 */
@Parcelize
data class OrderGoodsListBean(
    val name: String?,
    val photo: String?,
    /*数量文案*/
    val count: String?
) : Parcelable
