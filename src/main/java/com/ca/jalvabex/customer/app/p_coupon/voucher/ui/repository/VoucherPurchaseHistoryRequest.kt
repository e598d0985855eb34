package com.ca.jalvabex.customer.app.p_coupon.voucher.ui.repository

import ca.jalvabex.common.base.request.BaseRequest

/**
 * Paging of the voucher purchase history: the page to load (from 1) and its size.
 */
data class VoucherPurchaseHistoryRequest(
    val pageNum: Int,
    val pageSize: Int
) : BaseRequest()
