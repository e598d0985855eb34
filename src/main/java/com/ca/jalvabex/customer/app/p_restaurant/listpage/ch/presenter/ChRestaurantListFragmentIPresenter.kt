package com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.presenter

import com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.RestaurantsListFragmentContact

/**
 * Presenter of the Chinese restaurant list fragment. Declares no members of its own; every method
 * comes from RestaurantsListFragmentContact.Presenter.
 */
interface ChRestaurantListFragmentIPresenter : RestaurantsListFragmentContact.Presenter {
}
