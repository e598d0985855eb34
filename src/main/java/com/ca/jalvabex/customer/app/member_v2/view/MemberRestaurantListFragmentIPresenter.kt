package com.ca.jalvabex.customer.app.member_v2.view

import com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.RestaurantsListFragmentContact

/**
 * Presenter of the member restaurant list fragment. Declares no members of its own; every method
 * comes from RestaurantsListFragmentContact.Presenter.
 */
interface MemberRestaurantListFragmentIPresenter : RestaurantsListFragmentContact.Presenter {
}
