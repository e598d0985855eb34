/*
 * Contract between a restaurant-status bottom sheet's presenter and its view: the presenter loads
 * a restaurant list by id, and the view receives it as multi-type items.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

import com.jalvabex.ca.dapter.multi.MultiTypeItemData

interface RestaurantStatusBottomSheetContact {
    interface Presenter : IPresenter<View> {
        fun queryRestaurantList(restaurantId: String?)
    }

    interface View : IView {
        fun onLoadRestaurantListComplete(list: List<MultiTypeItemData<Any>>)
    }
}
