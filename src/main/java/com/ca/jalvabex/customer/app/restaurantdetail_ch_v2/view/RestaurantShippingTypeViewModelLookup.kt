/*
 * Returns a deferred handle that resolves the activity's RestaurantShippingTypeViewModel through
 * Koin on first read.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view

import androidx.activity.ComponentActivity
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.shippingTypeLogic.RestaurantShippingTypeViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

/**
 * 通过 Koin 在 Activity 的 ViewModelStore 中延迟解析 `RestaurantShippingTypeViewModel`。
 */
private fun restaurantShippingTypeViewModel(activity: ComponentActivity): Lazy<RestaurantShippingTypeViewModel> {
    // Reading the value before the activity is attached to its Application fails, because
    // viewModelStore is unavailable then.
    return lazy {
        // Resolving into the activity's ViewModelStore means every lookup made with the same
        // activity gets the stored instance. The null qualifier and parameters pick the default
        // definition.
        resolveViewModel<RestaurantShippingTypeViewModel>(
            vmClass = RestaurantShippingTypeViewModel::class,
            viewModelStore = activity.viewModelStore,
            extras = activity.defaultViewModelCreationExtras,
            qualifier = null,
            scope = activity.getKoinScope(),
            parameters = null,
        )
    }
}
