package com.ca.jalvabex.model.order.create

import com.ca.jalvabex.model.coupon.VoucherPackagesBean

/**
 * 下单前"是否购买商家券包"弹窗的价格对比。voucherPackage and unit are filled on the order page
 * from the package shown there, not by the server.
 */
data class PreOrderVoucherPackageBuyPromptEntity(
    /*订单原价*/
    val orderOriginPrice: String?,
    /*使用券包后的订单价*/
    val orderPriceWithVoucher: String?,
    /*券包购买价*/
    val voucherPurchasePrice: String?,
    /*优惠金额*/
    val discountPrice: String?,
    /*原价单位*/
    val unitOriginPrice: String?
) {
    var voucherPackage: VoucherPackagesBean? = null

    var unit: String? = null
}
