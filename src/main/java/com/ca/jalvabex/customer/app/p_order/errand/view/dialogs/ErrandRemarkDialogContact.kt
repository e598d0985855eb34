package com.ca.jalvabex.customer.app.p_order.errand.view.dialogs

import ca.jalvabex.common.base.iml.IView

/**
 * MVP contract of the remark dialog. The dialog works on the data it is opened with and posts its result
 * through the fragment manager, so the view needs nothing from a presenter.
 */
interface ErrandRemarkDialogContact {
    interface View : IView
}
