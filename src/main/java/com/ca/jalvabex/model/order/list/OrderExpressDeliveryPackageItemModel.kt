package com.ca.jalvabex.model.order.list

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 快递订单的一个包裹
 */
@Parcelize
data class OrderExpressDeliveryPackageItemModel(
    /*邮编*/
    val cep: String?,
    /*快递单号*/
    val trackingNumber: String?
) : Parcelable
