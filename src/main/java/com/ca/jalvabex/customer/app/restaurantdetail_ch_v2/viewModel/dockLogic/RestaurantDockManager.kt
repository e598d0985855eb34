/*
 * Wraps the discount use case so its load and fresh-fetch calls run through RequestLauncher, and
 * keeps the shared dock store in step by shipping type. The two fetch methods only return the
 * result and write nothing to the store. Callers publish the result with updateDockData, or with
 * replaceDockData when the use case cache should change too.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.dockLogic

import ca.jalvabex.common.base.mvvm.viewmodel.RequestLauncher
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase.RestaurantDetailDiscountRequestV2
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase.RestaurantDetailDiscountUseCase
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailDiscountBean

class RestaurantDockManager(
    private val dockStore: RestaurantDockStore
) {
    private val mDockUseCase = RestaurantDetailDiscountUseCase()

    suspend fun loadDockData(
        request: RestaurantDetailDiscountRequestV2
    ): ChRestaurantDetailDiscountBean? {
        return RequestLauncher.launch {
            mDockUseCase.execute(request)
        }.data
    }

    /**
     * Unlike loadDockData, this goes through the use case's requestFreshData, and it likewise
     * leaves the store untouched.
     */
    suspend fun requestFreshDockData(
        request: RestaurantDetailDiscountRequestV2
    ): ChRestaurantDetailDiscountBean? {
        return RequestLauncher.launch {
            mDockUseCase.requestFreshData(request)
        }.data
    }

    fun updateDockData(newShippingType: Int, newData: ChRestaurantDetailDiscountBean?) {
        dockStore.updateDockData(newShippingType, newData)
    }

    /**
     * Writes the same shipping type and data to the use case cache and to the store, whereas
     * updateDockData writes only to the store.
     */
    fun replaceDockData(shippingType: Int, data: ChRestaurantDetailDiscountBean) {
        mDockUseCase.replaceCache(
            shippingType = shippingType,
            data = data
        )
        dockStore.updateDockData(shippingType, data)
    }

    // 清除数据缓存
    fun invalidateCache() {
        // Both layers are cleared, and the store only nulls its existing flows, so current
        // collectors stay subscribed.
        mDockUseCase.clearCache()
        dockStore.clearCache()
    }
}
