package com.ca.jalvabex.customer.app.p_coupon.voucher.ui.repository

import ca.jalvabex.common.base.request.BaseRequest

/**
 * Which voucher package of which restaurant the detail page loads.
 */
data class VoucherDetailRequest(
    val restaurantId: String?,
    val couponPackageId: String?
) : BaseRequest()
