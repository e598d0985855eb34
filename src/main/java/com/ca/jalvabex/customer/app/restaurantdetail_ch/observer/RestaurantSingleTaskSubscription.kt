/*
 * Keeps weakly referenced observers, each tagged with a restaurant id, so that for one restaurant
 * only a single page acts on a task. A notify call drops cleared references and picks the live
 * observers for that id in registration order. It lets the earliest one run onSingleTask and tells
 * every later one to finishPage. Refresh and shipping type change share this path and differ only
 * in the isReFresh flag.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.observer

import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

class RestaurantSingleTaskSubscription {
    companion object {
        @get:JvmName("instanceValue")
        val instance: RestaurantSingleTaskSubscription by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            RestaurantSingleTaskSubscription()
        }

        /**
         * The same instance, for the callers that ask for it as getInstance().
         */
        fun getInstance(): RestaurantSingleTaskSubscription = instance
    }

    private val mObserverList = CopyOnWriteArrayList<Pair<String?, WeakReference<RestaurantSingleTaskObserver>>>()

    fun registerRestaurantSingleTaskObserver(restaurantId: String?, observer: RestaurantSingleTaskObserver) {
        // 移除已回收的引用以及同一观察者之前的注册
        mObserverList.removeAll { it.second.get()?.equals(observer) ?: true }
        mObserverList.add(Pair(restaurantId, WeakReference(observer)))
    }

    fun unregisterRestaurantSingleTaskObserver(restaurantId: String?, observer: RestaurantSingleTaskObserver) {
        mObserverList.removeAll {
            val registered = it.second.get()
            // && binds tighter than ||, so cleared references go regardless of id, while a live
            // observer goes only when both the id and the observer match.
            registered == null || it.first == restaurantId && registered == observer
        }
    }

    fun notifyReFresh(restaurantId: String, shippingType: Int? = null) {
        sendNotification(restaurantId, shippingType, true)
    }

    fun notifyChangeShippingType(restaurantId: String, shippingType: Int? = null) {
        sendNotification(restaurantId, shippingType, false)
    }

    private fun sendNotification(restaurantId: String, shippingType: Int? = null, isReFresh: Boolean? = null) {
        if (mObserverList.isEmpty()) {
            return
        }

        mObserverList.removeAll { it.second.get() == null }
        // Filtering keeps registration order, and because this is a separate list, callbacks that
        // register or unregister do not disturb the loop below.
        val indexList = mObserverList.filter { it.first == restaurantId }.mapNotNull { it.second.get() }
        if (indexList.isEmpty()) {
            return
        } else if (indexList.size == 1) {
            indexList[0].onSingleTask(restaurantId, shippingType, isReFresh)
        } else {
            // 只有最早注册的页面执行任务，其余页面关闭
            for (it in indexList.size - 1 downTo 0) {
                val restaurantSingleTaskObserver = indexList[it]
                if (it == 0) {
                    restaurantSingleTaskObserver.onSingleTask(restaurantId, shippingType, isReFresh)
                } else {
                    restaurantSingleTaskObserver.finishPage(restaurantId)
                }
            }
        }
    }

    interface RestaurantSingleTaskObserver {

        fun onSingleTask(restaurantId: String?, shippingType: Int? = null, isReFresh: Boolean? = null)

        fun finishPage(restaurantId: String?)

    }
}
