package com.ca.jalvabex.customer.app.p_order.errand.view.dialogs

import ca.jalvabex.common.base.presenter.BasePresenter

/**
 * Presenter of the pickup-time dialog; it makes no requests (see [ErrandSelectTimeDialogContact]).
 */
class ErrandSelectTimeDialogPresenter : BasePresenter<ErrandSelectTimeDialogContact.View>()
