/*
 * Pairs the goods-change tips View contract with a Presenter that is typed to that View.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.dialog

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

interface MiniShopGoodsChangeTipsContact {
    interface View : IView

    interface Presenter : IPresenter<View>
}
