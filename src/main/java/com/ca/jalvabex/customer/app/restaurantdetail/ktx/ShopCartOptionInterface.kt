/*
 * Declares the shopping-cart operations behind the restaurant detail screen. Add, reduce and
 * update each report through a ShopCartUpdateObserver and take optional callbacks for login
 * success or cancel. Clearing the cart uses a plain business observer and returns a Disposable.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.ktx

import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.DoAddGoodsToShopCartUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryClearShopCartUseCase
import com.ca.jalvabex.model.good.MiniShopCartBean
import io.reactivex.disposables.Disposable

interface ShopCartOptionInterface {
    /**
     * The login callbacks default to null, so callers that don't care about login can omit them.
     */
    fun addShopCart(
        request: DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest,
        observer: ShopCartUpdateObserver,
        loginSuccess: (() -> Unit)?=null,
        loginCanceled: (() -> Unit)?=null
    )
    fun reduceShopCart(
        request: DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest,
        observer: ShopCartUpdateObserver,
        loginSuccess: (() -> Unit)?=null,
        loginCanceled: (() -> Unit)?=null
    )
    fun updateShopCart(
        request: DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest,
        observer: ShopCartUpdateObserver,
        loginSuccess: (() -> Unit)?=null,
        loginCanceled: (() -> Unit)?=null
    )

    /**
     * The returned Disposable lets the caller cancel the clear request.
     */
    fun clearShopCart(
        request: QueryClearShopCartUseCase.ClearShopCartRequest,
        observer: BizResultObserver<MiniShopCartBean,ExtraData>
    ): Disposable
}
