package com.ca.jalvabex.android.orders.create.contact

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

/**
 * Contract of the group purchase detail sheet. The sheet shows the product it was opened with and
 * asks its presenter for nothing.
 */
interface OrderGroupPurchaseDetailContact {

    interface View : IView

    interface Presenter : IPresenter<View>
}
