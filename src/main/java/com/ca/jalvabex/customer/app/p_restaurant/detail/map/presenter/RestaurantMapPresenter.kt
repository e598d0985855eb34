package com.ca.jalvabex.customer.app.p_restaurant.detail.map.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import com.ca.jalvabex.customer.app.p_restaurant.detail.map.RestaurantMapContact

/**
 * Presenter of the restaurant map page; the page needs no data beyond its intent extras.
 */
class RestaurantMapPresenter : BasePresenter<RestaurantMapContact.View>(),
    RestaurantMapContact.Presenter<RestaurantMapContact.View>
