package com.ca.jalvabex.model.order.list

/**
 * 订单列表首页数据：订单卡片与顶部 banner。bannerData is filled after the banner request joins.
 */
data class OrderListAndBannerUIModel(
    val hasNext: Boolean?,
    val sessionId: String?,
    val orderList: MutableList<OrderListUIModel>?
) {
    var bannerData: OrderBannerModel? = null

    /**
     * 没有任何订单卡片时展示空页面
     */
    fun isHaveEmptyData(): Boolean = orderList.isNullOrEmpty()
}
