/*
 * Callbacks through which the logged-in order tab receives its results: purchased stores, the
 * floating order card and the review prompt, plus loading on and off.
 */
package com.ca.jalvabex.customer.app.p_order.list.view

import ca.jalvabex.common.base.iml.IView
import com.ca.jalvabex.customer.app.p_order.main.model.OrderFloatBean
import com.ca.jalvabex.model.order.list.OrderListStorePurchasedModel
import com.ca.jalvabex.model.order.service.OrderListPopDialogBean

/**
 * View callbacks of the order tab's logged-in page.
 */
interface OrderLoginIView : IView {
    fun updateStoresPurchasedView(storePurchasedList: MutableList<OrderListStorePurchasedModel>?)

    /**
     * Takes null, since the float query can return no data.
     */
    fun notificationFloatInfo(orderFloatBean: OrderFloatBean?)

    fun onLoadLastUnEvaluateOrder(dialogInfo: OrderListPopDialogBean?)

    fun showLoading()

    fun dismissLoading()
}
