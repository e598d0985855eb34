package com.ca.jalvabex.android.orders.detail.views.dialogs

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 催促商家完成订单弹窗数据model
 *
 * @property content 内容文字
 * @property phone 商家电话
 * @property isReminded 是否提醒过商家
 */
@Parcelize
data class OrderUrgeRestaurantDialogModel(
    val content: String,
    val phone: String,
    val isReminded: Boolean
) : Parcelable
