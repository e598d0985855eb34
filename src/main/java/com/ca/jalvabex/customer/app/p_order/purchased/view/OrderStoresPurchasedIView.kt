/*
 * Callbacks of the stores-purchased list: the first page and later pages arrive through separate
 * calls.
 */
package com.ca.jalvabex.customer.app.p_order.purchased.view

import ca.jalvabex.common.base.iml.IView
import com.ca.jalvabex.model.order.purchased.OrderStorePurchasedBean

/**
 * View callbacks of the stores-purchased list.
 */
interface OrderStoresPurchasedIView : IView {
    fun loadStoresPurchasedListDataComplete(storesPurchasedList: MutableList<OrderStorePurchasedBean>)

    fun loadMoreStoresPurchasedListDataComplete(storesPurchasedList: MutableList<OrderStorePurchasedBean>)

    fun showEmptyView()

    fun showServiceErrorView()

    /**
     * hasNext tells whether another page can still be loaded.
     */
    fun loadMoreFinish(hasNext: Boolean)
}
