package com.ca.jalvabex.customer.app.p_restaurant.common.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 门店简要信息 of a restaurant list row: delivery time, distance, category, minimum order,
 * month sales and shipping fee, as display texts.
 */
@Parcelize
data class ShowSimpleDataBean(
    @SerializedName("etaTimeStr")
    val etaTimeStr: String? = null,
    @SerializedName("byOneselfEfficiency")
    val byOneselfEfficiency: String? = null,
    @SerializedName("distance")
    val distance: String? = null,
    @SerializedName("shippingDesc")
    val shippingDesc: String? = null,
    @SerializedName("limitPrice")
    val limitPrice: String? = null,
    @SerializedName("miniShippingTypePre")
    val miniShippingTypePre: String? = null,
    @SerializedName("monthSale")
    val monthSale: String? = null,
    @SerializedName("restaurantCategory")
    val restaurantCategory: String? = null,
    /** The shipping fee after a rebate, already formatted (HTML) for display. */
    @SerializedName("rebaseShippingFee")
    val rebaseShippingFee: String? = null,
    /** The plain shipping fee (HTML), shown after the delivery prefix when there is no rebate. */
    @SerializedName("shippingFeeNum")
    val shippingFeeNum: String? = null
) : Parcelable
