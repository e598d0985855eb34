/*
 * Merges refresh requests into one pending effect held in a state flow. Each request ORs its flag
 * into the pending flags and maps the result to the broadest refresh needed. consumeRefreshEffect
 * hands that effect out and resets it to None.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel

import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.effect.RestaurantRefreshEffect
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.update

/**
 * 专门管理刷新事件的协调者。
 */
class RestaurantRefreshCoordinator {
    private val _refreshEffect = MutableStateFlow<RestaurantRefreshEffect>(RestaurantRefreshEffect.None)
    /**
     * Backed by a StateFlow, so collectors see only the latest merged effect, and equal values are
     * not re-emitted.
     */
    val refreshEffect = _refreshEffect.asSharedFlow()

    /**
     * 私有辅助方法，用于处理所有的刷新请求。
     * 它使用 compareAndSet 循环来确保以原子方式更新状态。
     * @param effectFlags 要请求的新刷新状态。
     */
    private fun setRefreshEffect(effectFlags: Int) {
        // update reruns the lambda if another caller changed the value meanwhile. Two requests
        // with different single-bit flags leave two bits set, which yields RefreshFullPage.
        _refreshEffect.update { old ->
            val newFlags = old.flags or effectFlags
            // 判断：如果包含全量刷新(4)，或者非0项超过1个，直接全量
            if ((newFlags and REFRESH_FULL_PAGE_FLAG) != 0 || Integer.bitCount(newFlags) >= 2) {
                RestaurantRefreshEffect.RefreshFullPage
            } else if((newFlags and RestaurantRefreshEffect.RefreshShopCart.flags) != 0) {
                RestaurantRefreshEffect.RefreshShopCart
            } else if ((newFlags and RestaurantRefreshEffect.RefreshDockData.flags) != 0) {
                RestaurantRefreshEffect.RefreshDockData
            } else {
                RestaurantRefreshEffect.None
            }
        }
    }

    /**
     * 请求刷新折扣购物车数据。
     */
    fun refreshDiscountData() {
        setRefreshEffect(RestaurantRefreshEffect.RefreshDockData.flags)
    }

    /**
     * 请求刷新Mini购物车。
     */
    fun refreshMiniShopCart() {
        setRefreshEffect(RestaurantRefreshEffect.RefreshShopCart.flags)
    }

    /**
     * 请求刷新整个页面。
     */
    fun refreshFullPage() {
        setRefreshEffect(REFRESH_FULL_PAGE_FLAG)
    }

    /**
     * 用于消耗一个刷新事件。
     * @return 当前的刷新事件状态。
     */
    fun consumeRefreshEffect(): RestaurantRefreshEffect {
        // Atomically swaps in None, so each merged request is returned once.
        return _refreshEffect.getAndUpdate { RestaurantRefreshEffect.None }
    }

    private companion object {
        const val REFRESH_FULL_PAGE_FLAG = 4
    }
}
