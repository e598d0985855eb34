package com.ca.jalvabex.customer.app.p_restaurant.alliance.presenter

import com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.RestaurantsListFragmentContact

/**
 * Presenter of SuperCouponRestaurantListFragment's super-coupon restaurant list. Declares no members of its own;
 * every method comes from RestaurantsListFragmentContact.Presenter.
 */
interface SuperCouponRestaurantListIPresenter : RestaurantsListFragmentContact.Presenter {
}
