/*
 * Holds merchant share parameters. merchantId has no default and may be null, while businessType,
 * shippingType, sn and sessionId all have defaults.
 */
package com.ca.jalvabex.customer.app.p_restaurant.marketing.usecase

import ca.jalvabex.common.base.request.BaseRequest

import com.ca.jalvabex.model.order.common.OrderBusinessType

class MerchantMarketingRequest(
    val merchantId: String?,
    val businessType: Int? = OrderBusinessType.WM_BUSINESS_TYPE.type,
    val shippingType: String? = "1", // 1 堂食
    val sn: String? = null, // 桌号
    val sessionId: String? = null, // 分享链接中sid
) : BaseRequest()
