/*
 * Declares what a presenter for an OrderLoginIView offers: purchased-from stores, the order float,
 * the last unevaluated order, and submitting a receipt confirmation.
 */
package com.ca.jalvabex.customer.app.p_order.list.presenter

import ca.jalvabex.common.base.iml.IPresenter
import com.ca.jalvabex.customer.app.p_order.list.view.OrderLoginIView

interface OrderLoginIPresenter : IPresenter<OrderLoginIView> {

    /**
     * 调接口获取下单过的门店数据
     */
    fun requestOrderListStoresPurchased(isHideLoading: Boolean? = null)

    fun queryOrderFloat()

    fun queryLastUnEvaluateOrder()

    fun submitUserConfirmReceiveResult(orderSn: String, result: Boolean)
}
