package com.ca.jalvabex.model.order.create

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 预下单的快递配送信息；有值时下单页不展示送达时间选择。
 */
@Parcelize
data class PreOrderExpressDeliveryEntity(
    val title: String?,
    /*html*/
    val desc: String?,
    /*底部说明，为空时隐藏*/
    val bottomDesc: String?
) : Parcelable
