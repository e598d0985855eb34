/*
 * Carries the pre-order summary as a parcelable value of amount texts and a question popup, and
 * turns discount_action into whether the arrow icon shows.
 */
package com.ca.jalvabex.model.order.create

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 *desc: 预下单时返回的order_summary
 */
@Parcelize
data class PreOrderSummaryEntity(
    //订单金额
    val order_amount: String?,
    //原价格
    val discount_desc: String?,
    //订单金额右侧图标的动作, 为 1 时显示箭头图标
    val discount_action: Int?,
    //消费金额
    val cash_tips_desc: String?,
    //金额计算公式
    val order_sub_amount: String?,

    //总金额展示
    val orderAmountDiscountPriceDesc: String?,
    //右侧信息弹窗
    val question: PreOrderSummaryQuestionEntity?,
    //货币单位展示
    val moneyCode: String?,
    //金额展示--订单总金额
    val orderAmountPrice: String?,
    val orderDiscountDesc: String?
) : Parcelable {

    /**
     * Only a discount_action of exactly 1 shows the arrow; null falls through to false, and any
     * other value, such as 2, also gives false.
     */
    fun showArrowIcon(): Boolean {
        return discount_action?.let {
            SHOW_DISCOUNT_ACTION == it
        } ?: false
    }

    private companion object {
        private const val SHOW_DISCOUNT_ACTION = 1
    }
}
