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
     * The amount fields are named as the restaurant coupon's (CouponInfo: fixed, percent, unit);
     * rules as the coupon card's. These JSON names are chosen: the tree gives none for the bill
     * coupon.
     *
     * @param title 券名
     * @param threshold 使用门槛文案
     * @param autoApply 下单时自动使用的说明
     * @param expireTime 有效期
     * @param fixed 满减券的减免金额
     * @param percent 折扣券的折扣比例，如 "0.2" 表示减 20%
     * @param unit 金额单位；为 null 时用应用的价格单位
     * @param rules 使用条件，每条一行
     */
    data class CardView(
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("threshold")
        val threshold: String? = null,
        @SerializedName("autoApply")
        val autoApply: String? = null,
        @SerializedName("expireTime")
        val expireTime: ExpireTime? = null,
        @SerializedName("fixed")
        val fixed: String? = null,
        @SerializedName("percent")
        val percent: String? = null,
        @SerializedName("unit")
        val unit: String? = null,
        @SerializedName("rules")
        val rules: List<String?>? = null
    )

    /**
     * @param text 有效期文案
     * @param aboutToExpire 是否即将过期（过期文案标红）；JSON 名为选定值
     */
    data class ExpireTime(
        @SerializedName("text")
        val text: String? = null,
        @SerializedName("aboutToExpire")
        val aboutToExpire: Boolean? = null
    )
}
