package com.ca.jalvabex.customer.app.p_coupon.voucher.ui.repository

/**
 * Kind of package the purchase history lists, sent as the "type" query value. Package type 1 is
 * the member package (see PreOrderCouponsPackageEntity.isVipPackage); the merchant voucher value 2
 * is an assumption, as no caller or answer in the tree names it.
 */
enum class VoucherPurchaseHistoryType(val type: Int) {
    MERCHANT_VOUCHER(2)
}
