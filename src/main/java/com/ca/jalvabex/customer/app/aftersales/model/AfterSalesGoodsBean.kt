package com.ca.jalvabex.customer.app.aftersales.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * One goods line of an order on the after-sales form: what was bought (name, photo, attributes,
 * count, unit price, points and tags) and how many pieces the user picks for the refund.
 */
class AfterSalesGoodsBean {

    @SerializedName("orderGoodsId")
    var orderGoodsId: String? = null

    @SerializedName("goodsId")
    var goodsId: String? = null

    @SerializedName("goodsName")
    var goodsName: String? = null

    @SerializedName("goodsUrl")
    var goodsUrl: String? = null

    @SerializedName("goodsAttrDesc")
    var goodsAttrDesc: String? = null

    /** Pieces bought. */
    @SerializedName("goodsCount")
    var goodsCount: Int = 0

    /** Refundable price of one piece. */
    @SerializedName("goodsPrice")
    var goodsPrice: String? = null

    @SerializedName("integralInfo")
    var integralInfo: String? = null

    @SerializedName("goodTagsList")
    var goodTagsList: List<String?>? = null

    /** Pieces picked for the refund, from 0 up to [goodsCount]; kept on the client only. */
    @Transient
    var selectedGoodsCount: Int = 0

    /** Refund amount of the picked pieces: unit price x picked count (0 without a price). */
    val totalCount: BigDecimal
        get() {
            val price = goodsPrice?.toBigDecimalOrNull() ?: BigDecimal.ZERO
            return price.multiply(BigDecimal.valueOf(selectedGoodsCount.toLong()))
        }

    fun plusSelectedGoodsCount() {
        if (selectedGoodsCount < goodsCount) {
            selectedGoodsCount++
        }
    }

    fun minusSelectedGoodsCount() {
        if (selectedGoodsCount > 0) {
            selectedGoodsCount--
        }
    }
}
