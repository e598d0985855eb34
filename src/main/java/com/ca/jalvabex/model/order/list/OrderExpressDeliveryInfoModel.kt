package com.ca.jalvabex.model.order.list

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 快递订单信息
 */
@Parcelize
data class OrderExpressDeliveryInfoModel(
    val packageList: List<OrderExpressDeliveryPackageItemModel>?,
    /*快递名称*/
    val label: String? = null,
    /*送达时间说明*/
    val timeDesc: String? = null
) : Parcelable
