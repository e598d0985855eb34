package com.ca.jalvabex.customer.app.p_restaurant.detail.model

import android.os.Parcelable
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 凑单 (top-up) data of the mini cart: the goods offered to reach the next discount and the cart's
 * discount line. [responseSuccess] is false when the list was not loaded from the top-up query
 * but wraps the cart's own list.
 */
@Parcelize
data class TopUpInfoModel(
    @SerializedName("responseSuccess")
    val responseSuccess: Boolean = false,
    @SerializedName("info")
    val info: String? = null,
    @SerializedName("list")
    val allGoodsList: List<GoodsDetailsBean?>? = null,
    @SerializedName("priceFavorable")
    val priceFavorable: PriceFavorableBean? = null
) : Parcelable {

    /** The top-up goods. */
    val list: List<GoodsDetailsBean?>?
        get() = allGoodsList
}
