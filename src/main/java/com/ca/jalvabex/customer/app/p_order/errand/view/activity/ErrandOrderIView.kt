/*
 * Callbacks between the errand order page and its presenter: the page supplies a FragmentActivity
 * and builds the order request, and it receives the pre-order price, expiry notices with an
 * optional message, and navigation to the order-complete or order-list page.
 */
package com.ca.jalvabex.customer.app.p_order.errand.view.activity

import androidx.fragment.app.FragmentActivity
import ca.jalvabex.common.base.iml.IView
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandOrderTimeData
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandPreOrderData
import com.ca.jalvabex.customer.app.p_order.errand.model.request.ErrandCreateOrderRequest
import com.ca.jalvabex.model.order.success.OrderPaySuccessModel

/**
 * View callbacks of the errand order page.
 */
interface ErrandOrderIView : IView {
    fun getFragmentActivity() : FragmentActivity

    fun onRequestPreOrderSuccess(orderData: ErrandPreOrderData)

    fun buildErrandOrderRequest() : ErrandCreateOrderRequest

    fun onOrderProcessIdExpired(msg: String?)

    fun onPickupTimeExpired(msg: String?, pickupTimes: ErrandOrderTimeData)

    /**
     * Both the order number and the pay-success data may be null.
     */
    fun startOrderCompleteActivity(orderSn: String?, data: OrderPaySuccessModel?)

    fun startOrderListActivity()
}
