package com.ca.jalvabex.customer.app.p_order.errand.view.dialogs

import ca.jalvabex.common.base.presenter.BasePresenter

/**
 * Presenter of the remark dialog; it makes no requests (see [ErrandRemarkDialogContact]).
 */
class ErrandRemarkDialogPresenter : BasePresenter<ErrandRemarkDialogContact.View>()
