/*
 * Contract for the group purchase screen: the presenter pushes purchase info, a completion signal,
 * bill coupons, and then either an order link to open or a business error to show. The one default
 * method picks between those last two when an order for the same goods already exists.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.fragment

import ca.jalvabex.common.base.iml.IView
import com.ca.jalvabex.customer.app.restaurantdetail.module.CheckGroupPurchaseResponse
import com.ca.jalvabex.customer.app.restaurantdetail.module.GroupPurchaseOptional
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase.MultipleViewListModel

interface GroupPurchaseView : IView {

    fun refreshGroupPurchaseInfo(optional: GroupPurchaseOptional?)

    /**
     * 拼团信息加载结束（成功或失败）
     */
    fun onGroupPurchaseListCompleteData()

    fun updateBillCouponList(billCouponList: List<MultipleViewListModel>)

    fun skipGroupPurchaseCreateOrderUrl(link: String)

    fun showBizErrorDialog(errorMsg: String)

    /**
     * 已有同一商品的拼团订单：有提示语时弹提示框，否则去已有订单，没有已有订单的链接时去 [link]
     */
    fun showRepeatedlyGroupPurchaseOrderDialog(link: String, data: CheckGroupPurchaseResponse?) {
        val message = data?.message
        if (!message.isNullOrEmpty()) {
            showBizErrorDialog(message)
        } else {
            // Example: with no message, an empty orderLink falls back to link, while a non-empty
            // orderLink is opened instead.
            skipGroupPurchaseCreateOrderUrl(data?.orderLink?.takeIf { it.isNotEmpty() } ?: link)
        }
    }
}
