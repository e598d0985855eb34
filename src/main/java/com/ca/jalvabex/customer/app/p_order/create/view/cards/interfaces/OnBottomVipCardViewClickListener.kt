/*
 * Callback contract for a bottom VIP card view: one method reports a card selected or changed with
 * optional ids, the other reports deselection.
 */
package com.ca.jalvabex.customer.app.p_order.create.view.cards.interfaces

interface OnBottomVipCardViewClickListener {

    /**
     * 选择或变更选中的VIP卡
     */
    fun onVipCardChangeSelected(
        isSelected: Boolean,
        selectedPrimeConfigId: String? = null,
        selectedPrimeType: String? = "-1",
        primeCouponPackageId: String? = null
    )

    /**
     * 取消选中VIP卡
     */
    fun onVipCardUnSelected(isNeedClearSelectedCouponInfo : Boolean)



}
