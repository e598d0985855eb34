/*
 * Callbacks through which order-list results reach the screen: the first page or a forced refresh,
 * appended pages with a has-next flag, banner and share data, a removed order, and the empty,
 * service-error and refresh-finished states.
 */
package com.ca.jalvabex.customer.app.p_order.list.view

import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.model.order.list.OrderBannerModel
import com.ca.jalvabex.model.order.list.OrderBannerShareBean
import com.ca.jalvabex.model.order.list.OrderListUIModel

interface OrderAllListIView : IView {
    /**
     * 分享信息返回数据
     * @param orderBannerShareBean 分享对象
     */
    fun shareInfo(orderBannerShareBean: OrderBannerShareBean)

    /**
     * 更新顶部通知栏
     */
    fun updateTopNotificationView()

    /**
     * 首次加载数据返回订单列表
     */
    fun loadOrderListDataComplete(
        orderList: MutableList<OrderListUIModel>,
        isForceRefresh: Boolean? = false,
        hasNext: Boolean
    )

    /**
     * bannerData may be null, so implementations must also handle the case of no banner.
     */
    fun updateBannerData(bannerData: OrderBannerModel?)

    /**
     * 加载更多返回订单列表
     * @param orderList 数据列表
     */
    fun loadMoreOrderListDataComplete(orderList: MutableList<OrderListUIModel>)

    /**
     * 加载更多结束
     * @param hasNext 是否还有下一页数据
     */
    fun loadMoreFinish(hasNext: Boolean)

    /**
     * The order is identified only by its sn string.
     */
    fun deleteOrder(orderSn:String)

    /**
     * 显示空布局
     */
    fun showEmptyView()

    /**
     * 显示服务错误布局
     */
    fun showServiceErrorView()

    /**
     * 下拉刷新结束
     */
    fun refreshFinish()

}
