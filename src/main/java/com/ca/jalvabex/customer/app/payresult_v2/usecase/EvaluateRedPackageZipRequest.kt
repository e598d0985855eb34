/*
 * Carries the optional order sn and restaurant id used by the combined evaluate and red packet
 * lookup.
 */
package com.ca.jalvabex.customer.app.payresult_v2.usecase

import ca.jalvabex.common.base.request.BaseRequest

data class EvaluateRedPackageZipRequest(
    val orderSn: String? = null,
    val restaurantId: String? = null
) : BaseRequest()
