/*
 * Carries the order page's amount breakdown as a parcelable value; its only logic decides from
 * discount_action whether an arrow icon shows.
 */
package com.ca.jalvabex.customer.app.p_order.create.model

import android.os.Parcelable
import com.ca.jalvabex.model.order.create.PreOrderSummaryQuestionEntity
import kotlinx.parcelize.Parcelize

/**
 *desc : 下单页的金额说明
 */
@Parcelize
data class PreOrderSummaryEntity(
    val order_amount: String?,
    val discount_desc: String?,
    val discount_action: Int?,
    val cash_tips_desc: String?,
    val order_sub_amount: String?,
    val orderAmountDiscountPriceDesc: String?,
    val question: PreOrderSummaryQuestionEntity?,
    val moneyCode: String?,
    val orderAmountPrice: String?,
    val orderDiscountDesc: String?,
) : Parcelable {

    /**
     * True only when discount_action is 1; null or any other value gives false.
     */
    fun showArrowIcon() = discount_action == SHOW_DISCOUNT_ACTION

    /**
     * Private, so callers rely on showArrowIcon rather than the raw value.
     */
    private companion object {
        /**
         * discount_action 为该值时显示箭头
         */
        private const val SHOW_DISCOUNT_ACTION = 1
    }
}
