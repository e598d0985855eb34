/*
 * A single shared instance holds a list of observers and, on notifyDownTimerComplete, calls
 * onDownTimerComplete on each one in the order they were registered. Registration does not check
 * for duplicates, so an observer added twice is called twice until it is removed twice.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.observer

/**
 * 餐馆杂项计时器计时完成观察者
 */
class BulkRestaurantDownTimerCompleteSubscription {
    companion object {
        /**
         * Gives the Java getter the name getSharedInstance so it does not clash on the JVM with
         * the explicit getInstance() below.
         */
        @get:JvmName("getSharedInstance")
        val instance: BulkRestaurantDownTimerCompleteSubscription by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            BulkRestaurantDownTimerCompleteSubscription()
        }

        /** The same shared instance, for callers that use the getInstance() form. */
        fun getInstance(): BulkRestaurantDownTimerCompleteSubscription = instance
    }

    private var mObserverList = mutableListOf<BulkRestaurantDownTimerCompleteObserver>()

    fun registerDownTimerCompleteObserver(observer: BulkRestaurantDownTimerCompleteObserver) {
        mObserverList.add(observer)
    }

    fun unregisterDownTimerCompleteObserver(observer: BulkRestaurantDownTimerCompleteObserver) {
        mObserverList.remove(observer)
    }

    fun notifyDownTimerComplete() {
        if (mObserverList.isNotEmpty()) {
            for (downTimerCompleteObserver in mObserverList) {
                downTimerCompleteObserver.onDownTimerComplete()
            }
        }
    }

    interface BulkRestaurantDownTimerCompleteObserver {
        fun onDownTimerComplete()
    }
}
