package com.ca.jalvabex.customer.app.restaurantdetail.observer

import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper

/**
 * App-wide relay of mini shop cart changes: the page that changes a cart notifies, every page
 * showing a cart (restaurant, goods detail, search, attributes...) observes and keeps only the
 * events of its own restaurant id.
 */
class ShopCartSubscription private constructor() {

    companion object {
        @get:JvmName("instance")
        val instance: ShopCartSubscription by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ShopCartSubscription()
        }

        @JvmStatic
        fun getInstance(): ShopCartSubscription = instance
    }

    private val mObservers = mutableListOf<ShopCartObserver>()

    @Synchronized
    fun registerShopCartObserver(observer: ShopCartObserver?) {
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer)
        }
    }

    @Synchronized
    fun unregisterShopObserver(observer: ShopCartObserver?) {
        mObservers.remove(observer)
    }

    /**
     * Observers are copied first, so one may unregister itself from its callback.
     */
    @Synchronized
    private fun snapshot(): List<ShopCartObserver> = mObservers.toList()

    fun notifyAll(bean: MiniShopCartBeanWrapper?, restId: String?) {
        snapshot().forEach { it.onUpdate(bean, restId) }
    }

    /**
     * A share-delivery restaurant answered with the error status [shareDeliveryError].
     */
    fun notifyAll(shareDeliveryError: Int, restId: String?) {
        snapshot().forEach { it.onUpdateShareDelivery(shareDeliveryError, restId) }
    }

    fun afreshRequestMiniShopCart(cartId: String?, restId: String?) {
        snapshot().forEach { it.onAfreshRequestMiniShopCart(cartId, restId) }
    }
}
