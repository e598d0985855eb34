/*
 * Callbacks from the order-detail header card to its host. They cover opening the restaurant or
 * after-sales page, action buttons identified by type, enabled flag and title, phone, map, copy
 * and status-dialog actions, red-packet banner taps, the end of the countdown, and a home-page
 * refresh request for task orders.
 */
package com.ca.jalvabex.customer.app.orderdetail.view.card

import com.ca.jalvabex.model.order.detail.OrderDetailBean
import com.ca.jalvabex.customer.app.orderdetail.model.OrderDetailStatusTrackBean

interface OrderDetailHeaderCallback {
    fun startRestaurantActivity(orderDetailBean: OrderDetailBean?)
    fun startAfterSalesDetailActivity()
    fun doOnOptBtnClick(actionType: Int, enable: Boolean, title: String?)
    fun doCallPhone(phone: String?)
    fun doCallNavigation(address: String?)
    fun doShowOrderStatusTrackingDialog(trackingStatusList: List<@JvmSuppressWildcards OrderDetailStatusTrackBean?>?)
    fun onTopUpRedPacketClick()
    fun onCloseTopRedPacketClick()
    fun onCountDownFinish()
    fun doCopyOrderId(orderId: String?)
    fun notifyHomePageOrderTaskAutoRefresh(taskOrderId: String?, canReceiveTaskOrderId: String?)
    /** The pick-up slot's guide was tapped: its address, photos and guide image. */
    fun onDisplaySlotGuide(pickupAddress: String?, benefitText: List<String>?, openGuideImageUrl: String?)
}
