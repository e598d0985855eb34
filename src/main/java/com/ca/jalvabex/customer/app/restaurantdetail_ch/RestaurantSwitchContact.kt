package com.ca.jalvabex.customer.app.restaurantdetail_ch

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView
import com.ca.jalvabex.model.restaurant.detail.BrandRecommendModel

interface RestaurantSwitchContact {
    interface View : IView {
        /**
         * Offers the same brand's other restaurants for the shipping type in [data].
         */
        fun showBrandRecommendInfoDialog(data: BrandRecommendModel)
    }
    /**
     * Generic over V so an implementation can require a narrower View subtype.
     */
    interface Presenter<V : View> : IPresenter<V> {
        fun queryBrandRecommendInfo(restaurantId: String, shippingType: Int)
    }
}
