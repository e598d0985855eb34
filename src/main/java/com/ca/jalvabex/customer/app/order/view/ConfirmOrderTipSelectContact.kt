package com.ca.jalvabex.customer.app.order.view

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

/**
 * Contract of the confirm-order tip dialog (OrderTipSelectDialogFragment). The dialog works on the
 * tip data it is opened with and hands the choice back through ConfirmOrderViewModel, so neither
 * side calls the other yet.
 */
interface ConfirmOrderTipSelectContact {

    interface View : IView

    interface Presenter : IPresenter<View>
}
