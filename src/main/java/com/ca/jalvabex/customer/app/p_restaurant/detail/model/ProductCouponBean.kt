package com.ca.jalvabex.customer.app.p_restaurant.detail.model

import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.google.gson.annotations.SerializedName

/**
 * A goods coupon row of the restaurant goods list (category "-10"): the coupon, the goods it
 * exchanges for, and how many of it the cart already holds.
 */
data class ProductCouponBean(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("desc")
    val desc: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("bottomInfo")
    val bottomInfo: String?,
    @SerializedName("isEnable")
    var isEnable: Boolean,
    @SerializedName("isSoldOut")
    val isSoldOut: Boolean,
    @SerializedName("product")
    val product: GoodsDetailsBean?,
    @SerializedName("skuCount")
    var skuCount: Int?
) {

    /** The goods the coupon is exchanged for. */
    val targetGoodData: GoodsDetailsBean?
        get() = product

    /** The id of the goods the coupon is exchanged for. */
    val productId: String?
        get() = product?.getGoodsId()

    /** The cart decides whether coupon goods may be added at all. */
    fun changeEnable(enable: Boolean) {
        isEnable = enable
    }
}
