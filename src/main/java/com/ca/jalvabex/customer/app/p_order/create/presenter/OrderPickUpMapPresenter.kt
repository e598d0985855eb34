package com.ca.jalvabex.customer.app.p_order.create.presenter

import ca.jalvabex.common.base.iml.IView
import ca.jalvabex.common.base.presenter.BasePresenter

/**
 * Presenter of the pickup map page. The page draws the address it was opened with and asks the
 * server for nothing, so there is no request to run here.
 */
class OrderPickUpMapPresenter : BasePresenter<IView>()
