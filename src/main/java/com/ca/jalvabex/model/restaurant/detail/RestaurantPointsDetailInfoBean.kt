/*
 * Models the store points detail page in three nullable sections, each a nested data class whose
 * parceling the Parcelize plugin generates from its constructor properties. needShowPointsAnimate
 * reads scoreOverview.progress, and needShowProgress reads the overview's own flag. Both treat
 * missing data as no.
 */
package com.ca.jalvabex.model.restaurant.detail

import android.os.Parcelable
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.CouponInfo
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 店铺积分详情页的积分信息
 *
 * @param scoreOverview 积分概览；为空时不展示积分卡片
 * @param earnTaskModule 赚积分任务
 * @param exchangeCouponModule 积分可兑换的券
 */
@Parcelize
data class RestaurantPointsDetailInfoBean(
    @SerializedName("scoreOverview")
    val scoreOverview: ScoreOverview? = null,
    @SerializedName("earnTaskModule")
    val earnTaskModule: EarnTaskModule? = null,
    @SerializedName("exchangeCouponModule")
    val exchangeCouponModule: ExchangeCouponModule? = null
) : Parcelable {

    /**
     * 积分数字从 animateFromScore 滚动到 animateToScore；两者都有且不同时才做动画。
     */
    fun needShowPointsAnimate(): Boolean {
        // A null overview or a null progress ends the check early with false.
        val progress = scoreOverview?.progress ?: return false
        // The values are compared as text. "120" to "150" animates, "150" to "150" does not, and
        // "150" to "0150" counts as different.
        return !progress.animateFromScore.isNullOrBlank() && !progress.animateToScore.isNullOrBlank() &&
                progress.animateFromScore != progress.animateToScore
    }

    /**
     * @param currentScore 用户在本店的当前积分
     * @param scoreValue 展示的积分文案
     * @param guideText 积分说明（html）
     * @param showProgress 是否展示进度
     * @param progress 进度信息
     */
    @Parcelize
    data class ScoreOverview(
        @SerializedName("currentScore")
        val currentScore: Long? = null,
        @SerializedName("scoreValue")
        val scoreValue: String? = null,
        @SerializedName("guideText")
        val guideText: String? = null,
        @SerializedName("showProgress")
        val showProgress: Boolean? = null,
        @SerializedName("progress")
        val progress: RestaurantPointsProgressInfoBean? = null
    ) : Parcelable {
        /**
         * Only an explicit true shows the progress; null and false both hide it.
         */
        fun needShowProgress(): Boolean = showProgress == true
    }

    /**
     * 赚积分任务
     */
    @Parcelize
    data class EarnTaskModule(
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("tasks")
        val tasks: List<RestaurantPointsDetailTaskItemBean?>? = null
    ) : Parcelable

    /**
     * 积分兑换券
     */
    @Parcelize
    data class ExchangeCouponModule(
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("desc")
        val desc: String? = null,
        @SerializedName("coupons")
        val coupons: List<CouponInfo?>? = null
    ) : Parcelable
}
