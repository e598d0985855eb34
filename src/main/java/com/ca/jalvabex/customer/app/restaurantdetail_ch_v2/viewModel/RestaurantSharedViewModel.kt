/*
 * Base for restaurant view models that share one privately held RestaurantSessionStore.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel

import ca.jalvabex.common.base.mvvm.viewmodel.BaseViewModel

abstract class RestaurantSharedViewModel(private val sessionStore: RestaurantSessionStore) : BaseViewModel()
