/*
 * Carries the restaurant id and delivery type for the deity pack query; either may be null.
 */
package com.ca.jalvabex.customer.app.p_coupon.deitypack.usecase

import ca.jalvabex.common.base.request.BaseRequest

class DeityPackRequest(
    val restaurantId: String?,
    val deliveryType: String?
) : BaseRequest()
