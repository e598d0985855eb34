/*
 * Holds display data for one restaurant list item and decides which parts of it to show. Nullable
 * Boolean flags count as false unless explicitly true, and the top-group check decides which text
 * the ETA/distance getter returns.
 */
package com.ca.jalvabex.model.restaurant.list

import com.ca.jalvabex.customer.app.p_main.home.ch.model.ShippingLabelOrEfficiencyType
import com.ca.jalvabex.model.isNotNullOrEmptyOrBlank

/**
 * 店铺信息数据
 *
 * @param shippingFeeNum 配送费数字
 * @param isShowLiftLabel 是否显示起送标签
 * @param restaurantRate 店铺打分
 * @param monthSale 月售
 * @param perCapitaNum 人均消费
 * @param shippingLabelOrEtaTimeStr 配送标签标示
 * @param chargeOrEfficiencyWithPrefix 配送标签文字
 * @param intro 简介
 * @param etaTimeStrOrDistance eta时间或 距离文本
 *
 * @param landingCharges 起送费
 * @param etaTime eta时间
 */
data class RestaurantItemInformationModule(
    val shippingFeeNum: String?,
    val isShowLiftLabel: Boolean? = null,
    val restaurantRate: Double,
    val monthSale: String?,
    val perCapitaNum: String?,
    val shippingLabelOrEtaTimeStr: Pair<ShippingLabelOrEfficiencyType, String>?,
    val chargeOrEfficiencyWithPrefix: String?,
    val intro: String?,
    val etaTimeStrOrDistance: String?,
    val landingCharges: String?,
    val publicizeInfo: String? = null,
    val shippingDesc: String? = null,
    val etaTime: String? = null,
    var isVipRestaurant: Boolean? = null,
    var vipLabelType: String? = null,
    var isShowScore: Boolean? = null,
    var isShowPreferred: Boolean? = null,
) {

    fun isShowLiftLabel(): Boolean {
        return (isShowLiftLabel == true)
    }

    /**
     * True if any top-group field has content; the score counts only when isShowScore is true and
     * restaurantRate is above zero, so a rate of 0.0 alone gives false.
     */
    fun isShowRestaurantItemTopGroup(): Boolean {
        return monthSale.isNotNullOrEmptyOrBlank()
                || (isShowScore == true && restaurantRate > 0)
                || perCapitaNum.isNotNullOrEmptyOrBlank()
                || intro.isNotNullOrEmptyOrBlank()
    }

    /**
     * The JvmName keeps this property's JVM getter from clashing with the
     * getEtaTimeStrOrDistanceStr function; it is recomputed on each read, so later changes to
     * isShowScore apply.
     */
    val etaTimeStrOrDistanceStr @JvmName("etaTimeStrOrDistanceStrValue") get() = getEtaTimeStrOrDistanceStr()

    /**
     *  显示顶部信息时返回eta时间或距离文本，
     *  否则优先返回非空白的eta时间，没有则返回eta时间或距离文本
     */
    fun getEtaTimeStrOrDistanceStr(): String? {
        return if (isShowRestaurantItemTopGroup()) {
            return etaTimeStrOrDistance
        } else {
            // A blank etaTime such as "  " falls back to etaTimeStrOrDistance.
            etaTime?.takeIf { it.isNotNullOrEmptyOrBlank() } ?: etaTimeStrOrDistance
        }
    }
}
