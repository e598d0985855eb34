package com.ca.jalvabex.customer.app.p_coupon.voucher.ui.repository

import ca.jalvabex.common.base.request.BaseRequest

/**
 * The paid voucher package order whose result page is loaded.
 */
data class VoucherPaySuccessRequest(
    val orderSn: String?
) : BaseRequest()
