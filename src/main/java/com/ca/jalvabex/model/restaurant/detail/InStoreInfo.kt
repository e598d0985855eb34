/*
 * Holds the pay-in-store block of the restaurant group purchase page as read from JSON, plus a
 * derived tag list kept alongside it.
 */
package com.ca.jalvabex.model.restaurant.detail

import com.google.gson.annotations.SerializedName

/**
 * 店铺团购页的“到店付款”模块
 *
 * tagList 和 discountTagList 是服务端给的两类标签文案；customTagList 不来自服务端，
 * 由映射时按“普通标签在前、优惠标签在后”重新拼出来，每次映射都整体替换。
 */
data class InStoreInfo(
    @SerializedName("inStoreIcon")
    val inStoreIcon: String? = null,
    @SerializedName("inStoreTitle")
    val inStoreTitle: String? = null,
    @SerializedName("direction")
    val direction: String? = null,
    @SerializedName("directionLink")
    val directionLink: String? = null,
    @SerializedName("paymentButtonText")
    val paymentButtonText: String? = null,
    /** 付款按钮的跳转链接 */
    @SerializedName("paymentButtonLink")
    val paymentButtonLink: String? = null,
    @SerializedName("paidNumberText")
    val paidNumberText: String? = null,
    @SerializedName("tagList")
    val tagList: List<String?>? = null,
    @SerializedName("discountTagList")
    val discountTagList: List<String?>? = null
) {
    /**
     * Marked transient, so Gson neither fills nor writes it. As a body property it is also outside
     * equals and hashCode. PayCodeTag is an inner class, so each tag is created through an
     * InStoreInfo instance.
     */
    @Transient
    var customTagList: List<PayCodeTag>? = null

    /**
     * @param tagText 标签文案
     * @param tagType "normal" 或 "discount"，说明文案来自哪一类标签
     */
    inner class PayCodeTag(
        val tagText: String?,
        val tagType: String
    )
}
