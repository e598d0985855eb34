/*
 * Supplies the default handlers ShopCartUpdateObserver starts with. Success pushes the updated
 * cart to ShopCartSubscription and shows any alert; goods and category-limit errors re-request the
 * mini cart, while restaurant, bulk and disable errors share one dialog that sends a refresh for
 * the restaurant.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.ktx

import android.content.Context

import ca.jalvabex.common.ktx.isAvailable
import ca.jalvabex.common.ktx.isHaveValue
import ca.jalvabex.common.ktx.showSingleButtonDialog
import ca.jalvabex.common.ktx.showToast

import com.ca.jalvabex.customer.app.p_restaurant.detail.ktx.RestaurantDetailManager
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartSubscription
import com.ca.jalvabex.customer.app.restaurantdetail_ch.observer.RestaurantSingleTaskSubscription
import com.ca.jalvabex.model.good.MiniShopCartBean

/**
 * shippingType is fixed when the lambda is created, so every success call wraps the cart with that
 * value.
 */
internal fun createDefaultShopCartUpdateSuccessBlock(shippingType: Int): (Context, MiniShopCartBean?, String?, String?) -> Unit = { ctx, shopCartBean, generalKey, restaurantId ->
    ShopCartSubscription.getInstance().notifyAll(
        MiniShopCartBeanWrapper.create(generalKey, shopCartBean, shippingType),
        restaurantId)
    RestaurantDetailManager.getInstance().showAddOrReduceGoodsAlertDialog(ctx, shopCartBean?.alertMessage)
}

internal val defaultHandleRestaurantError: (Context,String?, String?) -> Unit = { context, errMsg, restaurantId ->
    if (context.isAvailable() && errMsg != null) {
        // The refresh is sent only on the button click; a null restaurantId is sent as an empty
        // string.
        errMsg.showSingleButtonDialog(context, click = {
            _,popupView ->
            popupView?.dismiss()
            RestaurantSingleTaskSubscription.getInstance().notifyReFresh(restaurantId ?: "")
        })?.showDialog()
    }
}

internal val defaultHandleGoodError: (Context,String?, String?, String?) -> Unit = { context, errMsg, cartId, restaurantId ->
    if (context.isAvailable()) {
        // The cart is re-requested even when errMsg has no value, provided the context is
        // available.
        if (isHaveValue(errMsg)) {
            showToast(errMsg!!)
        }
        ShopCartSubscription.getInstance().afreshRequestMiniShopCart(cartId, restaurantId)
    }
}

internal val defaultHandleBeyondCategoryLimitError: (Context,String?, String?, String?) -> Unit = { context, errMsg, cartId, restaurantId ->
    if (context.isAvailable() && errMsg != null) {
        // A null errMsg means no dialog and so no re-request.
        errMsg.showSingleButtonDialog(context, click = { promptDialog, popupView ->
            popupView?.dismiss()
            ShopCartSubscription.getInstance().afreshRequestMiniShopCart(cartId, restaurantId)
        })?.showDialog()
    }
}

/**
 * Top-level properties initialize in file order, so these aliases must stay below
 * defaultHandleRestaurantError or they would capture null.
 */
internal val defaultHandleRestaurantBulkError: (Context,String?, String?) -> Unit = defaultHandleRestaurantError
internal val defaultHandleRestaurantDisableError: (Context,String?, String?) -> Unit = defaultHandleRestaurantBulkError
