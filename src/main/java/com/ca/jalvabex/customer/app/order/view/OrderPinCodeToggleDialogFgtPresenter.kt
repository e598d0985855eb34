package com.ca.jalvabex.customer.app.order.view

import ca.jalvabex.common.base.presenter.BasePresenter

/**
 * Presenter of [OrderPinCodeToggleDialog]. The dialog loads nothing: its prompts come in its
 * arguments and its result goes back through the fragment result, so there is no request to run.
 */
class OrderPinCodeToggleDialogFgtPresenter : BasePresenter<PinCodeToggleDialogContact.View>()
