/*
 * Request body with goods and restaurant ids; Gson serializes pursuitSessionId under that name,
 * and it defaults to null.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.usecase

import ca.jalvabex.common.base.request.BaseRequest
import com.google.gson.annotations.SerializedName

class QueryGoodsDetailEvaluateRequest(
        val goodsId: String?,
        val restaurantId: String?,
        @SerializedName("pursuitSessionId") val pursuitSessionId: String? = null,
) : BaseRequest()
