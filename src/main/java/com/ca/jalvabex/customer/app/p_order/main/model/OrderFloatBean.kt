package com.ca.jalvabex.customer.app.p_order.main.model

import android.content.Context

import androidx.annotation.Keep

import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.isHaveValue

import com.ca.jalvabex.android.orders.common.ktx.OrderWeatherType
import com.ca.jalvabex.android.orders.common.ktx.getWeatherType
import com.ca.jalvabex.customer.app.orderdetail.OrderStatusEnums
import com.google.gson.annotations.SerializedName

/**
 * The floating card of the user's current order (home, mine and order tabs). It comes from the
 * order-float query and, while the app runs, from the IM "order" notifications. title,
 * orderStateTime and orderContentInfo may hold HTML.
 */
@Keep
data class OrderFloatBean(
    @SerializedName("orderSn") val orderSn: String? = null,
    @SerializedName("orderStatus") val orderStatus: String? = null,
    /** The account the order belongs to, as the server sends it (a number in a string). */
    @SerializedName("wechatId") val wechatId: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("orderStateTime") val orderStateTime: String? = null,
    @SerializedName("orderContentInfo") val orderContentInfo: String? = null,
    /** Deliverer or restaurant photo. */
    @SerializedName("header") val header: String? = null,
    /** Pickup / delivery code. */
    @SerializedName("takeNo") val takeNo: String? = null,
    @SerializedName("isHideCode") val isHideCode: Boolean? = null,
    /** Pay deadline of an unpaid order, on the server clock (ms). */
    @SerializedName("countdownTimeInterval") val countdownTimeInterval: Long? = null,
    @SerializedName("weatherType") val weatherType: String? = null,
    @SerializedName("weatherPrompt") val weatherPrompt: String? = null,
    /** Whether an order in status 9 (a preorder waiting for its reserved time) still shows the card. */
    @SerializedName("isShowEntrance") val isShowEntrance: Boolean = false
) {

    /** Whether the order is completed (status 5); a missing or non-numeric status is not. */
    val isOrderComplete: Boolean
        get() = orderStatus?.toIntOrNull() == OrderStatusEnums.STATUS_ENUM_5.value

    /** The delivery weather; a missing or unknown type is NORMAL. */
    val orderWeatherType: OrderWeatherType
        get() = weatherType?.getWeatherType() ?: OrderWeatherType.NORMAL

    /** Any weather other than NORMAL and NIGHT is shown as abnormal. */
    val isAbnormalWeather: Boolean
        get() = orderWeatherType != OrderWeatherType.NORMAL && orderWeatherType != OrderWeatherType.NIGHT

    /**
     * The content line of the card, formatted from HTML; null when the order has none.
     */
    fun getOrderContentInfo(context: Context): CharSequence? =
        orderContentInfo?.takeIf { it.isHaveValue() }?.getFTHtmlFormatValue()
}
