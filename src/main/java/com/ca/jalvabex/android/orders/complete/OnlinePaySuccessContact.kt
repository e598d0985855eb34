package com.ca.jalvabex.android.orders.complete

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

/**
 * Contract of the online pay success page. The page only shows the result and links onwards, so
 * it asks its presenter for nothing.
 */
interface OnlinePaySuccessContact {

    interface View : IView

    interface Presenter : IPresenter<View>
}
