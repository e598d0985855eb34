/*
 * Pairs a Presenter bound to View with a View that adds nothing to IView.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.dialog

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

interface MiniShopCartDiscountDetailContact {

    interface Presenter : IPresenter<View>

    interface View : IView {

    }

}
