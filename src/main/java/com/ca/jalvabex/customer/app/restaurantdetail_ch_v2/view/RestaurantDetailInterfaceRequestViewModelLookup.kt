/*
 * Gives the activity a deferred handle to its RestaurantDetailInterfaceRequestViewModel through
 * Koin. Nothing is resolved until the returned Lazy is first read.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view

import androidx.activity.ComponentActivity
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.RestaurantDetailInterfaceRequestViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

/**
 * 通过 Koin 在 Activity 的 ViewModelStore 中延迟解析 `RestaurantDetailInterfaceRequestViewModel`。
 */
private fun restaurantDetailInterfaceRequestViewModel(activity: ComponentActivity): Lazy<RestaurantDetailInterfaceRequestViewModel> {
    // Kotlin's default synchronized lazy resolves once, even on concurrent first reads, and caches
    // the instance for later reads.
    return lazy {
        // Because it is stored in the activity's ViewModelStore, the instance outlives
        // configuration changes. The null qualifier and parameters select the default definition.
        resolveViewModel<RestaurantDetailInterfaceRequestViewModel>(
            vmClass = RestaurantDetailInterfaceRequestViewModel::class,
            viewModelStore = activity.viewModelStore,
            extras = activity.defaultViewModelCreationExtras,
            qualifier = null,
            scope = activity.getKoinScope(),
            parameters = null,
        )
    }
}
