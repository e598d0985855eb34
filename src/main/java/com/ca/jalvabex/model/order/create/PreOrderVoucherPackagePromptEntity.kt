package com.ca.jalvabex.model.order.create

import com.ca.jalvabex.model.coupon.VoucherPackagesBean

/**
 * 下单前商家券包购买提示：价格对比与要推荐的券包
 */
data class PreOrderVoucherPackagePromptEntity(
    val voucherSummary: PreOrderVoucherPackageBuyPromptEntity?,
    val merchantVoucherPackage: VoucherPackagesBean?
)
