package com.ca.jalvabex.customer.app.p_goods.group.usecase

import ca.jalvabex.common.base.request.BaseRequest

/**
 * 当[clickGoodsId]有值时，清单获取到数据之后需要特殊处理一下，根据此id设置对应的商品展示高亮状态[com.ca.jalvabex.model.good.GoodsDetailsBean.landingHighLightShow]
 *
 */
class LandingGroupGoodsRequest(
    var sessionId: String? = "",
    val filters: MutableList<LandingFanDealsFilterItemRequest>? = mutableListOf(),
    val categoryFilter: String?,
    val clickGoodsId: String? = "",
    var keyword: String? = "",
    var source: String? = "",
) : BaseRequest()
