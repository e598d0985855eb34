/*
 * Defers creating or fetching the activity's RestaurantDetailPageViewModel until the returned Lazy
 * is first read.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view

import androidx.activity.ComponentActivity
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.RestaurantDetailPageViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

/**
 * 通过 Koin 在 Activity 的 ViewModelStore 中延迟解析 `RestaurantDetailPageViewModel`。
 */
private fun restaurantDetailPageViewModel(activity: ComponentActivity): Lazy<RestaurantDetailPageViewModel> {
    // Read the value only after the activity is attached to its Application. Before that,
    // viewModelStore and defaultViewModelCreationExtras are unavailable.
    return lazy {
        // Using the activity's store and scope means another lookup in the same activity finds the
        // stored instance, not a new one.
        resolveViewModel<RestaurantDetailPageViewModel>(
            vmClass = RestaurantDetailPageViewModel::class,
            viewModelStore = activity.viewModelStore,
            extras = activity.defaultViewModelCreationExtras,
            qualifier = null,
            scope = activity.getKoinScope(),
            parameters = null,
        )
    }
}
