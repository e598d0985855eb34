package com.ca.jalvabex.customer.app.p_order.purchased.presenter

import ca.jalvabex.common.base.iml.IPresenter
import com.ca.jalvabex.customer.app.p_order.purchased.view.OrderStoresPurchasedIView

/**
 * The list of stores the user has bought from: the first page, then the following pages.
 */
interface OrderStoresPurchasedIPresenter : IPresenter<OrderStoresPurchasedIView> {

    fun requestStoresPurchasedList()

    fun loadMoreStoresPurchasedList()
}
