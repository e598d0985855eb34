/*
 * Lazily binds the activity's RestaurantSessionViewModel through Koin, resolving nothing until the
 * handle is first read.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view

import androidx.activity.ComponentActivity
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.RestaurantSessionViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

/**
 * 通过 Koin 在 Activity 的 ViewModelStore 中延迟解析 `RestaurantSessionViewModel`。
 */
private fun restaurantSessionViewModel(activity: ComponentActivity): Lazy<RestaurantSessionViewModel> {
    // The default synchronized lazy guarantees a single resolution even if several threads read
    // the value first.
    return lazy {
        // The activity's ViewModelStore keeps the instance across configuration changes. The null
        // qualifier and parameters select the default definition.
        resolveViewModel<RestaurantSessionViewModel>(
            vmClass = RestaurantSessionViewModel::class,
            viewModelStore = activity.viewModelStore,
            extras = activity.defaultViewModelCreationExtras,
            qualifier = null,
            scope = activity.getKoinScope(),
            parameters = null,
        )
    }
}
