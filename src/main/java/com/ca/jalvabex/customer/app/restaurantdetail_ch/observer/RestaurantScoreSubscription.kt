/*
 * A single shared instance of this open class keeps observers. On notifyUpdate it calls
 * onUpdateIntegral on each one in registration order, and no data travels with the signal.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.observer

open class RestaurantScoreSubscription {
    companion object {
        @get:JvmName("getSharedInstance")
        val instance: RestaurantScoreSubscription by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            RestaurantScoreSubscription()
        }

        /** The same shared instance, for callers that use the getInstance() form. */
        fun getInstance(): RestaurantScoreSubscription = instance
    }

    /**
     * Kept in registration order; adding the same observer again makes it receive each update
     * twice.
     */
    private var mObserverList = mutableListOf<RestaurantScoreObserver>()

    fun registerRestaurantScoreObserver(observer: RestaurantScoreObserver) {
        mObserverList.add(observer)
    }

    fun unregisterRestaurantScoreObserver(observer: RestaurantScoreObserver) {
        mObserverList.remove(observer)
    }

    fun notifyUpdate() {
        if (mObserverList.isNotEmpty()) {
            for (restaurantScoreObserver in mObserverList) {
                restaurantScoreObserver.onUpdateIntegral()
            }
        }
    }

    interface RestaurantScoreObserver {
        fun onUpdateIntegral()
    }
}
