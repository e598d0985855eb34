/*
 * Callbacks a goods view uses to pass taps to its host: coupon and voucher taps, and requests to
 * show fee, price or appointed-goods dialogs built from the given button name, title and items.
 */
package com.ca.jalvabex.customer.app.order.customerview

import ca.jalvabex.common.widgets.dialog.hint.HintDialog
import com.ca.jalvabex.customer.app.order.model.OrderCouponInfoEntity

interface GoodsViewListener {
    fun onClickCoupon(
        isShowCouponCode: Boolean,
        coupon: OrderCouponInfoEntity?
    )

    fun onClickVoucher()

    fun showFeeExplainDialog(
        btnName: String?,
        title: String?,
        desc: List<@JvmSuppressWildcards HintDialog.Builder.Item>?
    )

    fun showAppointGoodsDialog()

    /**
     * 价格说明弹框
     */
    fun showPriceExplainDialog(
        btnName: String?,
        title: String?,
        desc: List<@JvmSuppressWildcards HintDialog.Builder.Item>?
    )
}
