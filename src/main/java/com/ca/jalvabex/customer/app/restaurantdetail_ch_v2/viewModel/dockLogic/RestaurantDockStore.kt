/*
 * Holds one MutableStateFlow of discount data per shipping type and exposes the flow for the
 * current shipping type as dockDataState. Each flow is created on its first get or update and
 * stays in the map until dispose. Because clearCache and updates write into those same flows,
 * observers pick up changes without resubscribing.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.dockLogic

import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.shippingTypeLogic.RestaurantShippingTypeStore
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailDiscountBean
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn

class RestaurantDockStore(shippingTypeStore: RestaurantShippingTypeStore) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val dockDataStates =
        ConcurrentHashMap<Int, MutableStateFlow<ChRestaurantDetailDiscountBean?>>()

    /**
     * flatMapLatest switches to the flow for each new shipping type. For example, a change from 1
     * to 2 drops flow 1 and emits flow 2's current value, which is null if type 2 was never
     * updated. A null shipping type emits null. Eagerly starts collecting in scope at
     * construction, with null as the initial value.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val dockDataState: StateFlow<ChRestaurantDetailDiscountBean?> = shippingTypeStore.shippingTypeState
        .flatMapLatest { shippingType ->
            shippingType?.let {
                mutableDockDataState(it)
            } ?: flowOf(null)
        }
        .stateIn(scope, SharingStarted.Eagerly, null)

    fun updateDockData(newShippingType: Int, newData: ChRestaurantDetailDiscountBean?) {
        mutableDockDataState(newShippingType).value = newData
    }

    /**
     * For a shipping type not seen before, this registers an empty flow and returns null.
     */
    fun get(shippingType: Int): ChRestaurantDetailDiscountBean? {
        return mutableDockDataState(shippingType).value
    }

    fun clearCache() {
        // Entries are nulled instead of removed, so the flow that dockDataState is following keeps
        // delivering later updates.
        dockDataStates.values.forEach { dockState ->
            dockState.value = null
        }
    }

    private fun mutableDockDataState(shippingType: Int): MutableStateFlow<ChRestaurantDetailDiscountBean?> {
        // The ConcurrentMap overload of getOrPut uses putIfAbsent, so concurrent callers for one
        // key get the same flow.
        return dockDataStates.getOrPut(shippingType) {
            MutableStateFlow(null)
        }
    }

    internal fun dispose() {
        // Cancelling the scope stops the collector behind dockDataState, which then keeps its last
        // value.
        scope.cancel()
        dockDataStates.clear()
    }
}
