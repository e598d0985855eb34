/*
 * Integer codes for the row kinds of the voucher selection list.
 */
package com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.model

enum class VoucherOrderSelectedType(val type: Int) {
    PACKAGE_TITLE_TYPE(0),
    PACKAGE_TYPE(1),
    COUPON_TITLE_TYPE(2),
    COUPON_TYPE(3)
}
