/*
 * Request body for buying a coupon package: package id, quantity defaulting to 1, and an optional
 * restaurant id.
 */
package com.ca.jalvabex.domain.coupon.request

import ca.jalvabex.common.base.request.BaseRequest

class CouponPurchaseRequest(
    /**
     * 券包id
     */
    val couponPackageId: String?,

    /**
     * 购买数量(默认为1）
     */
    val quantity: Int? = 1,

    /**
     * 餐厅id
     */
    val restaurantId: String? = null
) : BaseRequest()
