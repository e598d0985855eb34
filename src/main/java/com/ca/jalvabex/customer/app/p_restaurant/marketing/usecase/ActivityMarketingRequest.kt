/*
 * Holds activity share parameters. Only activityType is required: id, linkParam and sn default to
 * null, and businessType defaults to WM_BUSINESS_TYPE's type.
 */
package com.ca.jalvabex.customer.app.p_restaurant.marketing.usecase

import ca.jalvabex.common.base.request.BaseRequest

import com.ca.jalvabex.model.order.common.OrderBusinessType

class ActivityMarketingRequest(
    val activityType: String,
    val id: String? = null, //活动id
    val businessType: Int? = OrderBusinessType.WM_BUSINESS_TYPE.type,
    val linkParam: Map<String, String>? = null,
    val sn: String? = null, // 分享的团单/订单编号
) :
    BaseRequest()
