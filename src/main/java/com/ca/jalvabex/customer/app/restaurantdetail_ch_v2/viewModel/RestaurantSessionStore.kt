/*
 * Bundles one session's per-restaurant state: context, shipping type, dock, shop cart data and a
 * refresh coordinator. Construction registers an inner observer with the shared
 * ShopCartSubscription. clear() disposes the dock store and unregisters that observer, so a store
 * that is dropped without clear() stays registered. Cart events are ignored unless sessionContext
 * matches their restaurant id. Matching updates either go straight into shopCartStore or trigger a
 * refresh through refreshCoordinator.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel

import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartObserver
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartSubscription
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.conext.RestaurantSessionContext
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.dockLogic.RestaurantDockManager
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.dockLogic.RestaurantDockStore
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.shippingTypeLogic.RestaurantShippingTypeStore
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.shopCartLogic.RestaurantShopCartDataStore

class RestaurantSessionStore{

    val sessionContext: RestaurantSessionContext = RestaurantSessionContext()

    val shippingTypeStore: RestaurantShippingTypeStore = RestaurantShippingTypeStore()

    /**
     * The dock store takes the shipping type store and the dock manager wraps the dock store, so
     * these three must be created in this order.
     */
    val dockStore: RestaurantDockStore = RestaurantDockStore(shippingTypeStore)

    val dockManager: RestaurantDockManager = RestaurantDockManager(dockStore)

    val shopCartStore: RestaurantShopCartDataStore = RestaurantShopCartDataStore()

    val refreshCoordinator: RestaurantRefreshCoordinator = RestaurantRefreshCoordinator()

    private val shopCartUpdateEventObserver: ShopCartUpdateEventObserver

    init {
        // Registered during construction, so a store receives cart events as soon as it exists.
        shopCartUpdateEventObserver = ShopCartUpdateEventObserver()
        ShopCartSubscription.getInstance().registerShopCartObserver(shopCartUpdateEventObserver)
    }

    /**
     * Called by RestaurantSessionRegistry on remove and clearAll.
     */
    internal fun clear() {
        dockStore.dispose()
        ShopCartSubscription.getInstance().unregisterShopObserver(shopCartUpdateEventObserver)
    }

    private inner class ShopCartUpdateEventObserver : ShopCartObserver {
        override fun onUpdate(bean: MiniShopCartBeanWrapper?, restaurantId: String?) {
            super.onUpdate(bean, restaurantId)
            if (!sessionContext.matchesRestaurant(restaurantId)) return
            // Updates with a null bean or no miniShopCartBean are dropped without any refresh.
            bean?.takeIf {
                it.miniShopCartBean != null
            }?.let {
                // A matching shipping type applies the data in place; a different one refetches
                // the mini cart instead of storing data meant for another shipping type.
                if (shippingTypeStore.matchesShippingType(it.shippingType)) {
                    shopCartStore.updateShopCartData(it.miniShopCartBean, it.generalKey)
                } else {
                    refreshCoordinator.refreshMiniShopCart()
                }
            }
        }

        override fun onAfreshRequestMiniShopCart(cartId: String?, restaurantId: String?) {
            super.onAfreshRequestMiniShopCart(cartId, restaurantId)
            if (!sessionContext.matchesRestaurant(restaurantId)) return

            refreshCoordinator.refreshMiniShopCart()
        }

        override fun onUpdateShareDelivery(error: Int, restaurantId: String?) {
            super.onUpdateShareDelivery(error, restaurantId)
            if (!sessionContext.matchesRestaurant(restaurantId)) return
            // Share delivery changes refresh the whole page, not just the mini cart; error is
            // passed only to the super call.
            refreshCoordinator.refreshFullPage()
        }

    }
}
