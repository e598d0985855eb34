/*
 * Input for the zipped evaluate and red packet call: order sn and restaurant id.
 */
package com.ca.jalvabex.domain.hybrid

import ca.jalvabex.common.base.request.BaseRequest

data class EvaluateRedPackageZipRequest(
    val orderSn: String? = null,
    val restaurantId: String? = null
) : BaseRequest()
