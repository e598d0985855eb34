package com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.fragment

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

/**
 * 门店优惠弹窗 (RestaurantDiscountsDialogFragment). The dialog shows the data it was opened with;
 * its presenter only carries the page's lifecycle, so neither side declares calls of its own.
 */
interface RestaurantDiscountsDialogContact {

    interface View : IView

    interface Presenter : IPresenter<View>
}
