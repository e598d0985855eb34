package com.ca.jalvabex.model.order.list

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 快递订单信息
 */
@Parcelize
data class OrderExpressDeliveryInfoModel(
    val packageList: List<OrderExpressDeliveryPackageItemModel>?
) : Parcelable
