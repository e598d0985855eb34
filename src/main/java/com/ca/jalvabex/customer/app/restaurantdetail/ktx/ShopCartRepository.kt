/*
 * Implements the cart operations with two use cases plus one direct API call for clearing. Add and
 * reduce share one add use case and record a metrics event before executing; update uses its own
 * use case and records nothing. Before each execute, the caller's login callbacks are wrapped and
 * installed as the use case's login listener.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.ktx

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.CheckLoginUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.DoAddGoodsToShopCartUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.DoUpdateShopCartUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryClearShopCartUseCase
import com.ca.jalvabex.customer.app.restaurantdetail_ch.api.ChRestaurantApiService
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.RestaurantSentryMetricsEvent
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.RestaurantSentryMetricsParameter
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.sendSentryMetrics
import com.ca.jalvabex.model.good.MiniShopCartBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.Pair

class ShopCartRepository(lifecycleOwner: LifecycleOwner) : ShopCartOptionInterface {
    /**
     * Shared by add and reduce. Each call replaces its login listener, so the callbacks from the
     * most recent call are the ones that fire.
     */
    private val mAddShopCartCase = DoAddGoodsToShopCartUseCase(lifecycleOwner)
    private val mUpdateShopCartCase = DoUpdateShopCartUseCase(lifecycleOwner)
    
    override fun addShopCart(
        request: DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest,
        observer: ShopCartUpdateObserver,
        loginSuccess: (() -> Unit)?,
        loginCanceled: (() -> Unit)?
    ) {
        // "1" marks an add in the metrics event.
        addToCartSentryMetrics(request,"1")
        // The listener is installed before execute so a login prompt raised by this request
        // reaches these callbacks.
        mAddShopCartCase.setOnLoginStateChangeListener(LoginStateChangeListenerImpl(loginSuccess,loginCanceled))
        mAddShopCartCase.execute(request, observer)
    }

    override fun reduceShopCart(
        request: DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest,
        observer: ShopCartUpdateObserver,
        loginSuccess: (() -> Unit)?,
        loginCanceled: (() -> Unit)?
    ) {
        // "0" marks a reduce.
        addToCartSentryMetrics(request,"0")
        // Reduce sends the same request type to the same use case as add; only the metrics flag
        // differs.
        mAddShopCartCase.setOnLoginStateChangeListener(LoginStateChangeListenerImpl(loginSuccess,loginCanceled))
        mAddShopCartCase.execute(request, observer)
    }

    override fun updateShopCart(
        request: DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest,
        observer: ShopCartUpdateObserver,
        loginSuccess: (() -> Unit)?,
        loginCanceled: (() -> Unit)?
    ) {
        // Update installs its listener the same way but records no metrics event.
        mUpdateShopCartCase.setOnLoginStateChangeListener(LoginStateChangeListenerImpl(loginSuccess,loginCanceled))
        mUpdateShopCartCase.execute(request, observer)
    }

    override fun clearShopCart(
        request: QueryClearShopCartUseCase.ClearShopCartRequest,
        observer: BizResultObserver<MiniShopCartBean,ExtraData>
    ): Disposable {
        // Clearing skips the use cases: the request runs on the io scheduler, results arrive on
        // the Android main thread, and the traceId is passed alongside the request.
        return FTRetrofitClientV3.doHttpRequest(null, FTRetrofitClientV3.getService(ChRestaurantApiService::class.java)
            .clearMiniCart(request, request.traceId), Schedulers.io(),AndroidSchedulers.mainThread(),observer)
    }

    /**
     * Adapts the optional lambdas to the use case listener interface; a null lambda makes that
     * event a no-op.
     */
    private class LoginStateChangeListenerImpl(private val loginSuccess: (() -> Unit)?, private val loginCanceled: (() -> Unit)?) : CheckLoginUseCase.OnLoginStateChangeListener {
            override fun onLoginSuccess() {
                loginSuccess?.invoke()
            }

            override fun onLoginCancel() {
                loginCanceled?.invoke()
            }

    }
    
    /**
     * Sends one add-to-cart event that pairs each metrics parameter name with a field copied
     * straight from the request; isAddCart is null unless a caller passes a flag.
     */
    private fun addToCartSentryMetrics(request: DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest, isAddCart: String?=null){
        sendSentryMetrics(RestaurantSentryMetricsEvent.CNRESTAURANT_GOODS_LIST_ADD_TO_CART.event,
            Pair(RestaurantSentryMetricsParameter.SKU_ID.parameter, request.skuId),
            Pair(RestaurantSentryMetricsParameter.SHIPPING_TYPE.parameter,request.shippingType),
            Pair(RestaurantSentryMetricsParameter.RESTAURANT_ID.parameter,request.restaurantId),
            Pair(RestaurantSentryMetricsParameter.IS_ADD_CART.parameter,isAddCart),
            Pair(RestaurantSentryMetricsParameter.GOODS_IDENTITY_CODE.parameter,request.goodsIdentityCode),
            Pair(RestaurantSentryMetricsParameter.COUNT.parameter,request.count),
            Pair(RestaurantSentryMetricsParameter.CART_ID.parameter,request.cartId),
            Pair(RestaurantSentryMetricsParameter.BULK_DELIVERY_SN.parameter,request.bulkDeliverySn))
    }
}
