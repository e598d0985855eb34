/*
 * Keeps the server's pursuit threshold and benefit strings unparsed and answers two questions from
 * them on each call: whether the threshold is zero, and whether a given benefit type is listed.
 */
package com.ca.jalvabex.model.restaurant.search

import com.ca.jalvabex.model.order.common.ChaseOrderBenefitType
import com.google.gson.annotations.SerializedName

/**
 * 加单推荐追单配置。
 */
data class AdditionalOrderPursuitConfig(
    /** 追单门槛金额（服务端原始字符串）。 */
    @SerializedName("thresholdAmount")
    val thresholdAmount: String? = null,
    /** 追单权益类型列表（服务端原始字符串，按枚举匹配）。 */
    @SerializedName("benefitType")
    val benefitType: List<String>? = null
) {
    /**
     * 是否为免追单门槛（0 门槛）。
     *
     * 说明：
     * - `thresholdAmount` 为 null/空串/非数字时返回 false。
     * - `thresholdAmount` 去除首尾空白后数值为 0 时返回 true。
     */
    fun isThresholdFree(): Boolean {
        val raw = thresholdAmount ?: return false
        val amount = raw.trim().toBigDecimalOrNull() ?: return false
        // signum ignores scale, so "0.00" and "-0" both count as free, while "0.01" does not.
        return amount.signum() == 0
    }

    /** 判断是否包含指定权益类型。 */
    fun hasBenefit(type: ChaseOrderBenefitType): Boolean {
        // A null list makes this null, and == true turns that into false.
        return benefitType?.any { value ->
            ChaseOrderBenefitType.fromValue(value) == type
        } == true
    }
}
