package com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.widgets

/**
 * Told by the price card each time the user changes the number of packages to buy.
 */
interface VoucherDetailPriceCardListener {
    fun changeNumberCallBack(number: Int)
}
