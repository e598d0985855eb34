/*
 * Drives the restaurant page's mini shop cart. refreshMiniShopCart queries the cart in
 * viewModelScope, writes a successful result into the session's RestaurantShopCartDataStore, which
 * shopCartState exposes, and notifies ShopCartSubscription listeners. Short-lived UI signals
 * travel separately: loading show and dismiss on a SharedFlow, and alerts or the open-cart request
 * on a buffered Channel.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.shopCartLogic

import androidx.lifecycle.viewModelScope
import ca.jalvabex.common.base.mvvm.viewmodel.RequestLauncher
import ca.jalvabex.common.base.mvvm.viewmodel.ResponseHandleDelegate
import ca.jalvabex.common.ktx.toInt2
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartSubscription
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryMiniShopCartUseCase
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.effect.LoadingEffect
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.effect.RestaurantShopCartEffect
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase.QueryMiniShopCartUseCaseV2
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.RestaurantSessionStore
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.RestaurantSharedViewModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.conext.RestaurantSessionContext
import com.ca.jalvabex.model.good.MiniShopCartBean
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class RestaurantShopCartViewModel(
    sessionStore: RestaurantSessionStore,
) : RestaurantSharedViewModel(
    sessionStore
) {

    val mQueryMiniShopCartUseCase = QueryMiniShopCartUseCaseV2()

    private val shopCartStore: RestaurantShopCartDataStore = sessionStore.shopCartStore
    private val sessionContext: RestaurantSessionContext = sessionStore.sessionContext

    val shopCartState: StateFlow<RestaurantShopCartState> = shopCartStore.shopCartDataFlow

    /**
     * This flow has no replay or extra buffer, so emit waits for the current subscribers, and a
     * value emitted while none are collecting is dropped.
     */
    private val _loadingEffect = MutableSharedFlow<LoadingEffect>()
    /**
     * Read through receiveAsFlow, so effects sent before the UI collects wait in the buffer, and
     * each effect reaches only one collector.
     */
    private val _shopCartEffect = Channel<RestaurantShopCartEffect>(Channel.BUFFERED)

    val loadingEffect: SharedFlow<LoadingEffect> = _loadingEffect.asSharedFlow()
    val shopCartEffect: Flow<RestaurantShopCartEffect> = _shopCartEffect.receiveAsFlow()


    /**
     * trySend does not suspend, so this can be called from non-suspending code.
     */
    fun requestOpenMiniShopCart() {
        _shopCartEffect.trySend(RestaurantShopCartEffect.OpenMiniShopCart)
    }

    /**
     * Setting this goes through updateShopCartData without a key, so it also clears generalKey and
     * can turn off the hide flag.
     */
    var shopCartData: MiniShopCartBean?
        get() = shopCartStore.shopCartData
        set(value) = shopCartStore.updateShopCartData(value)

    fun refreshMiniShopCart(block: (QueryMiniShopCartUseCase.RestaurantShopCartRequest.Builder.() -> Unit)) {
        viewModelScope.launch {
            _loadingEffect.emit(LoadingEffect.ShowLoading)
            try {

                // setPursuitSessionId runs after the caller's block, so the id from sessionContext
                // replaces any id that block set.
                val request = QueryMiniShopCartUseCase.RestaurantShopCartRequest.Builder()
                    .apply(block)
                    .setPursuitSessionId(sessionContext.pursuitSessionId)
                    .build()
                val miniShopCartReq: BaseResponse2<MiniShopCartBean, ExtraData> =
                    RequestLauncher.launch {
                        mQueryMiniShopCartUseCase.execute(request)
                    }
                // On failure the store is left unchanged and the response goes to
                // ResponseHandleDelegate.
                if (miniShopCartReq.isSuccess) {
                    shopCartData = miniShopCartReq.data
                    val data = miniShopCartReq.data
                    // An alert is sent only when the flag is true and the message is not blank;
                    // for example, a true flag with a blank message sends nothing.
                    if (data?.shouldShowAlertMessage == true) {
                        val message = data.alertMessage?.message
                        if (!message.isNullOrBlank()) {
                            _shopCartEffect.trySend(RestaurantShopCartEffect.ShowAlertMessage(message))
                        }
                    }
                    // Runs even when the returned data is null. Listeners get the cart just
                    // stored, wrapped with the request's shipping type converted by toInt2(1), for
                    // the request's restaurant id.
                    ShopCartSubscription.getInstance().notifyAll(
                        MiniShopCartBeanWrapper.create(
                            shopCartStore.shopCartData,
                            request.shippingType.toInt2(1)
                        ), request.restaurantId
                    )
                } else {
                    ResponseHandleDelegate.dealErrorResponse(miniShopCartReq)
                }
            } finally {
                // This is in finally so that DismissLoading follows ShowLoading even when the
                // request throws.
                _loadingEffect.emit(LoadingEffect.DismissLoading)
            }
        }
    }
}
