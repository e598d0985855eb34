/*
 * Keeps one RestaurantSessionStore per RestaurantSessionKey, creating it on first request and
 * clearing it when it is removed.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel

import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.RestaurantSessionKey
import java.util.concurrent.ConcurrentHashMap

class RestaurantSessionRegistry {
    private val sessions = ConcurrentHashMap<RestaurantSessionKey, RestaurantSessionStore>()


    /**
     * Synchronized on top of the concurrent map so the check-then-create in getOrPut cannot build
     * two stores for one key, since each store registers its own shop cart observer.
     */
    @Synchronized
    fun createOrGet(
        key: RestaurantSessionKey,
    ): RestaurantSessionStore {
        return sessions.getOrPut(key) {
            RestaurantSessionStore()
        }
    }

    @Synchronized
    fun get(key: RestaurantSessionKey): RestaurantSessionStore? {
        return sessions[key]
    }

    @Synchronized
    fun remove(key: RestaurantSessionKey) {
        // Clearing the removed store unregisters its shop cart observer; removing an absent key
        // does nothing.
        sessions.remove(key)?.clear()
    }

    @Synchronized
    fun clearAll() {
        sessions.values.forEach { it.clear() }
        sessions.clear()
    }
}
