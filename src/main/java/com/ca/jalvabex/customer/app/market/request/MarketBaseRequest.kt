package com.ca.jalvabex.customer.app.market.request

import ca.jalvabex.common.base.request.BaseRequest

/**
 * 基础参数
 */
open class MarketBaseRequest(
    val restaurantId: String?,
    val shippingType: Int?,             //配送类型
    val rTraceId: String? = null,         //流程追溯id
    var goodsIdList: MutableList<String>? = null,  //商品ID列表
    val snId: String? = null,           //门店ID
    var sessionId: String? = null,
    val pursuitSessionId: String? = null, //会话ID
    val goodLabel: List<String>? = null, //指定商品ID，分类页定位到它所在的分类
) : BaseRequest()
