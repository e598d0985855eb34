package com.ca.jalvabex.customer.app.p_restaurant.detail.map

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

/**
 * Contract of the restaurant map page (RestaurantMapActivity). The page shows the restaurant and
 * the user's position from its intent extras and requests nothing, so the contract has no calls.
 */
interface RestaurantMapContact {

    interface View : IView

    interface Presenter<V : View> : IPresenter<V>
}
