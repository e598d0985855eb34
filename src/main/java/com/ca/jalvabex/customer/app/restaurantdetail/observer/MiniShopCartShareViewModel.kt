package com.ca.jalvabex.customer.app.restaurantdetail.observer

import androidx.lifecycle.MutableLiveData

/**
 * Shares, per restaurant, whether the mini shop cart bar is still in its "first hidden" state
 * (the cart was empty when the restaurant page opened) between the restaurant page and the pages
 * opened from it (goods detail, search, activity goods), so they show the bar the same way.
 * The restaurant page registers its id when it opens and unregisters it when it closes.
 */
class MiniShopCartShareViewModel private constructor() {

    companion object {
        val instance: MiniShopCartShareViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MiniShopCartShareViewModel()
        }

        @JvmName("getInstanceCompat")
        fun getInstance(): MiniShopCartShareViewModel = instance
    }

    private val firstHideShopCartViewStatus = HashMap<String, MutableLiveData<Boolean>>()

    @Synchronized
    fun registerMiniShopCartShareObserver(restaurantId: String?) {
        restaurantId ?: return
        if (!firstHideShopCartViewStatus.containsKey(restaurantId)) {
            firstHideShopCartViewStatus[restaurantId] = MutableLiveData()
        }
    }

    @Synchronized
    fun unregisterMiniShopCartShareObserver(restaurantId: String?) {
        restaurantId ?: return
        firstHideShopCartViewStatus.remove(restaurantId)
    }

    /**
     * Null when no restaurant page of this id is open.
     */
    @Synchronized
    fun getFirstHideShopCartViewStatusData(restaurantId: String?): MutableLiveData<Boolean>? {
        restaurantId ?: return null
        return firstHideShopCartViewStatus[restaurantId]
    }

    /**
     * Called from the main thread by the cart bar when it hides itself for an empty cart (true)
     * or leaves that state once goods are in the cart (false).
     */
    fun changeFirstHideShopCartViewStatusData(restaurantId: String?, isFirstHide: Boolean) {
        getFirstHideShopCartViewStatusData(restaurantId)?.value = isFirstHide
    }
}
