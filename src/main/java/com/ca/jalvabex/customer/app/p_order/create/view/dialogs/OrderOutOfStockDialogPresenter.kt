package com.ca.jalvabex.customer.app.p_order.create.view.dialogs

import ca.jalvabex.common.base.iml.IView
import ca.jalvabex.common.base.presenter.BasePresenter

/**
 * Presenter of the out-of-stock option dialog; it makes no requests: the dialog works on the
 * options it is opened with and posts the choice through the fragment manager.
 */
class OrderOutOfStockDialogPresenter : BasePresenter<IView>()
