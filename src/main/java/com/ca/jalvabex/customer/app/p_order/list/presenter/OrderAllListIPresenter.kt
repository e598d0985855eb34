/*
 * Declares the presenter contract for the full order list screen: refreshing orders together with
 * banners, paging further orders, sharing or closing the banner, and deleting an order.
 */
package com.ca.jalvabex.customer.app.p_order.list.presenter

import ca.jalvabex.common.base.iml.IPresenter
import com.ca.jalvabex.customer.app.p_order.list.view.OrderAllListIView

interface OrderAllListIPresenter : IPresenter<OrderAllListIView> {
    fun requestOrderAndBannerList(
        isShowLoading: Boolean? = null,
        dismissTime: Long? = 0L,
        isForceRefresh: Boolean
    )
    fun loadMoreOrderList()
    fun queryOrderBannerShare(sourceLink: String)
    fun deleteOrderItem(orderSn: String, businessType: Int)
    fun queryOrderBannerClose()
}
