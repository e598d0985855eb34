/*
 * Names a presenter type that adds no members to the restaurant list contract's Presenter.
 */
package com.ca.jalvabex.customer.app.p_restaurant.listpage.en.presenter

import com.ca.jalvabex.customer.app.p_restaurant.listpage.common.RestaurantsListFragmentContact

interface EnRestaurantListFragmentIPresenter : RestaurantsListFragmentContact.Presenter {
}
