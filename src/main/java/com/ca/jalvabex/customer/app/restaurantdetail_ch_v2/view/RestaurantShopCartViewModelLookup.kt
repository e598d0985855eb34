/*
 * Defers resolving the activity's RestaurantShopCartViewModel through Koin until the returned Lazy
 * is first read.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view

import androidx.activity.ComponentActivity
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.shopCartLogic.RestaurantShopCartViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

/**
 * 通过 Koin 在 Activity 的 ViewModelStore 中延迟解析 `RestaurantShopCartViewModel`。
 */
private fun restaurantShopCartViewModel(activity: ComponentActivity): Lazy<RestaurantShopCartViewModel> {
    // The lambda runs once and its result is cached, so later reads cost nothing and return the
    // same reference.
    return lazy {
        // The instance lives in the activity's ViewModelStore and survives configuration changes.
        // The null qualifier and parameters choose the unqualified definition.
        resolveViewModel<RestaurantShopCartViewModel>(
            vmClass = RestaurantShopCartViewModel::class,
            viewModelStore = activity.viewModelStore,
            extras = activity.defaultViewModelCreationExtras,
            qualifier = null,
            scope = activity.getKoinScope(),
            parameters = null,
        )
    }
}
