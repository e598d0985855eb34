/*
 * Resolves a plain Koin scoped object, not a ViewModelStore entry, so its lifetime follows that
 * scope.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view

import android.content.ComponentCallbacks
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.RestaurantSessionRegistry
import org.koin.android.ext.android.getKoinScope

/**
 * 从组件的 Koin 作用域中延迟获取 `RestaurantSessionRegistry`。
 */
private fun restaurantSessionRegistryRef(callbacks: ComponentCallbacks): Lazy<RestaurantSessionRegistry> {
    return lazy {
        // With a null qualifier and parameters, Koin uses the default definition and throws if
        // none is found.
        callbacks.getKoinScope().get<RestaurantSessionRegistry>(RestaurantSessionRegistry::class, null, null)
    }
}
