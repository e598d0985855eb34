/*
 * A single shared instance keeps observers that are handed a TopUpInfoModel. notifyUpdate passes
 * the same model object to each registered observer in registration order, and observers join or
 * leave through the register and unregister calls.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.observer

import com.ca.jalvabex.customer.app.p_restaurant.detail.model.TopUpInfoModel

class RestaurantConsolidationListSubscription {
    companion object {
        /**
         * Renamed for Java so that the property getter and getInstance() do not produce two JVM
         * methods with the same signature.
         */
        @get:JvmName("getSharedInstance")
        val instance: RestaurantConsolidationListSubscription by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            RestaurantConsolidationListSubscription()
        }

        /** The same shared instance, for callers that use the getInstance() form. */
        fun getInstance(): RestaurantConsolidationListSubscription = instance
    }

    private var mObserverList = mutableListOf<RestaurantConsolidationListObserver>()

    fun registerRestaurantConsolidationListObserver(observer: RestaurantConsolidationListObserver) {
        mObserverList.add(observer)
    }

    fun unregisterRestaurantConsolidationListObserver(observer: RestaurantConsolidationListObserver) {
        // Removes only the first equal entry; an observer that was never added leaves the list
        // unchanged.
        mObserverList.remove(observer)
    }

    fun notifyUpdate(topUpInfoModel: TopUpInfoModel) {
        if (mObserverList.isNotEmpty()) {
            for (restaurantConsolidationListObserver in mObserverList) {
                restaurantConsolidationListObserver.onUpdate(topUpInfoModel)
            }
        }
    }

    interface RestaurantConsolidationListObserver {
        fun onUpdate(topUpInfoModel: TopUpInfoModel)
    }
}
