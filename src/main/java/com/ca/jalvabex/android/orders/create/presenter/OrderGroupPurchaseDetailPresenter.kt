package com.ca.jalvabex.android.orders.create.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import com.ca.jalvabex.android.orders.create.contact.OrderGroupPurchaseDetailContact

/**
 * Presenter of the group purchase detail sheet; it makes no requests.
 */
class OrderGroupPurchaseDetailPresenter :
    BasePresenter<OrderGroupPurchaseDetailContact.View>(), OrderGroupPurchaseDetailContact.Presenter
