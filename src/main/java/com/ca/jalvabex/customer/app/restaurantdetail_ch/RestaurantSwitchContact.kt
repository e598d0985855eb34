package com.ca.jalvabex.customer.app.restaurantdetail_ch

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

interface RestaurantSwitchContact {
    interface View : IView
    /**
     * Generic over V so an implementation can require a narrower View subtype.
     */
    interface Presenter<V : View> : IPresenter<V>
}
