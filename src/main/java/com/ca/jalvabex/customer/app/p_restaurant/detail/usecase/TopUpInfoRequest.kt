/*
 * Top-up info request whose last two fields have defaults.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.usecase

import ca.jalvabex.common.base.request.BaseRequest

import com.ca.jalvabex.customer.app.p_restaurant.detail.model.ConsolidationGoodsPageSource
import com.google.gson.annotations.SerializedName

/**
 * JvmOverloads gives Java callers overloads that omit trailing arguments, so pullUpSource falls
 * back to the floating-button source type and pursuitSessionId to null.
 */
data class TopUpInfoRequest @JvmOverloads constructor(
    val restaurantId: String?,
    val shippingType: String?,
    val snId:String?,
    val rTraceId:String?,
    val pullUpSource: String = ConsolidationGoodsPageSource.FLOATING_BUTTON.type,//来源
    /**
     * 快拾sessionId
     */
   @SerializedName("pursuitSessionId")
   val pursuitSessionId:String? = null
): BaseRequest()
