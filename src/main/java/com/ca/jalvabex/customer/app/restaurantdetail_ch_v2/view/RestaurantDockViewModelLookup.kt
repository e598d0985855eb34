/*
 * Provides a deferred, activity-bound RestaurantDockViewModel resolved through Koin on first
 * access.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view

import androidx.activity.ComponentActivity
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.dockLogic.RestaurantDockViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

/**
 * 通过 Koin 在 Activity 的 ViewModelStore 中延迟解析 `RestaurantDockViewModel`。
 */
private fun restaurantDockViewModel(activity: ComponentActivity): Lazy<RestaurantDockViewModel> {
    // The lambda runs only once. Later reads of the Lazy return the cached reference without
    // touching Koin again.
    return lazy {
        // Storing it in the activity's ViewModelStore keeps one instance across configuration
        // changes. The null qualifier and parameters pick the unqualified definition.
        resolveViewModel<RestaurantDockViewModel>(
            vmClass = RestaurantDockViewModel::class,
            viewModelStore = activity.viewModelStore,
            extras = activity.defaultViewModelCreationExtras,
            qualifier = null,
            scope = activity.getKoinScope(),
            parameters = null,
        )
    }
}
