package com.ca.jalvabex.customer.app.order.view

import ca.jalvabex.common.base.presenter.BasePresenter

/**
 * Presenter of OrderTipSelectDialogFragment; the dialog makes no requests.
 */
class OrderTipSelectedDialogPresenter : BasePresenter<ConfirmOrderTipSelectContact.View>(),
    ConfirmOrderTipSelectContact.Presenter
