package com.ca.jalvabex.model.restaurant.detail

import com.google.gson.annotations.SerializedName

/**
 * 店铺团购页的一张买单券
 *
 * @param cardId 领券时上报的券 id
 * @param cardView 券面上展示的内容
 * @param cardReceive 领取状态；为 null 时按未领取处理
 */
data class MerchantCardTags(
    @SerializedName("cardId")
    val cardId: String? = null,
    @SerializedName("cardView")
    val cardView: CardView? = null,
    @SerializedName("cardReceive")
    val cardReceive: CardReceive? = null
) {

    /**
     * @param title 券名
     * @param threshold 使用门槛文案
     * @param autoApply 下单时自动使用的说明
     * @param expireTime 有效期
     */
    data class CardView(
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("threshold")
        val threshold: String? = null,
        @SerializedName("autoApply")
        val autoApply: String? = null,
        @SerializedName("expireTime")
        val expireTime: ExpireTime? = null
    )

    /**
     * @param text 有效期文案
     */
    data class ExpireTime(
        @SerializedName("text")
        val text: String? = null
    )
}
