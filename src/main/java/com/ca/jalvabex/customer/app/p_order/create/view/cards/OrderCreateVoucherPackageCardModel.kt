package com.ca.jalvabex.customer.app.p_order.create.view.cards

import com.ca.jalvabex.model.coupon.VoucherPackagesBean
import com.ca.jalvabex.model.order.create.PreOrderVoucherPackageBuyPromptEntity

/**
 * The voucher package card of the create-order page for one shipping type: the package offered
 * (none hides the card), the package id currently selected and the package's buy-prompt summary.
 */
data class OrderCreateVoucherPackageCardModel(
    val voucherPackageInfo: VoucherPackagesBean?,
    val shippingType: Int,
    val selectedMerchantCouponPackageId: String?,
    val voucherSummary: PreOrderVoucherPackageBuyPromptEntity?
)
