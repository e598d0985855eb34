/*
 * A single shared instance keeps observers and, on notifyDataChanged, forwards the given shipping
 * type integer to each one in registration order.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.observer

/**
 * 餐馆订单配送方式改变观察者
 */
class RestaurantShippingTypeChangeSubscription {
    companion object {
        /**
         * There is no JvmName or getInstance() function here, so Java callers reach this object
         * through the generated getInstance() getter.
         */
        val instance: RestaurantShippingTypeChangeSubscription by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            RestaurantShippingTypeChangeSubscription()
        }
    }

    private var mObserverList = mutableListOf<RestaurantShippingTypeChangeObserver>()

    fun registerRestaurantShippingTypeChangeObserver(observer: RestaurantShippingTypeChangeObserver) {
        mObserverList.add(observer)
    }

    fun unregisterRestaurantShippingTypeChangeObserver(observer: RestaurantShippingTypeChangeObserver) {
        // Removes the first equal entry only.
        mObserverList.remove(observer)
    }

    /**
     * The shipping type is passed through as given, without any check on its value.
     */
    fun notifyDataChanged(shippingType: Int) {
        if (mObserverList.isNotEmpty()) {
            for (restaurantShippingTypeChangeObserver in mObserverList) {
                restaurantShippingTypeChangeObserver.onDataChanged(shippingType)
            }
        }
    }

    interface RestaurantShippingTypeChangeObserver {
        fun onDataChanged(shippingType: Int)
    }
}
