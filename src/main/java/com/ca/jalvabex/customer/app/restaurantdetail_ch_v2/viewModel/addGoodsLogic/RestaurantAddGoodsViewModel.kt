/*
 * Adds goods to the restaurant shop cart and reports the outcome to the UI. addGoodsToShopCart
 * starts a coroutine in viewModelScope that sets the loading state, sends the request through the
 * use case and passes the response to dealAddGoodsResponse. On success, the returned cart is
 * written to the session's shop cart store and ShopCartSubscription listeners are notified. On
 * failure, the response code picks an AddGoodsEffect to emit. A running flag drops new add
 * requests while one is still in flight.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.addGoodsLogic

import androidx.lifecycle.viewModelScope

import ca.jalvabex.common.base.mvvm.viewmodel.BaseViewModel
import ca.jalvabex.common.base.mvvm.viewmodel.RequestLauncher
import ca.jalvabex.common.base.mvvm.viewmodel.ResponseHandleDelegate
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartSubscription
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.effect.AddGoodsEffect
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.effect.AddGoodsEffect.AddGoodsUnknownError
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.effect.AddGoodsEffect.BeyondCategoryLimitError
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.effect.AddGoodsEffect.GoodsErrorEffect
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.effect.AddGoodsEffect.RestaurantBulkError
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.effect.AddGoodsEffect.RestaurantDisableStatusError
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.effect.AddGoodsEffect.RestaurantErrorEffect
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.effect.LoadingEffect
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase.AddProductsToShopCartUseCase
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.RestaurantSessionStore
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.shopCartLogic.RestaurantShopCartDataStore
import com.ca.jalvabex.model.good.MiniShopCartBean

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow

class RestaurantAddGoodsViewModel(sessionStore: RestaurantSessionStore) : BaseViewModel() {

    /**
     * 购物车数据
     */
    private val shopCartStore: RestaurantShopCartDataStore = sessionStore.shopCartStore

    /**
     * 封装添加购物车的ServerAction
     */
    private val mAddGoodsUseCase = AddProductsToShopCartUseCase()

    /**
     * 弹出loading的处理结构
     */
    private val _loadingEffect = MutableStateFlow<LoadingEffect>(LoadingEffect.DismissLoading)
    /**
     * Backed by a StateFlow, so a new collector first receives the current loading value, and
     * setting a value equal to the current one emits nothing.
     */
    val loadingEffect = _loadingEffect.asSharedFlow()

    /**
     * Has no replay or buffer, so an effect emitted while nobody is collecting is lost, and emit
     * suspends until every active collector has taken it.
     */
    private val _addGoodsEffect = MutableSharedFlow<AddGoodsEffect>()
    val addGoodsEffect = _addGoodsEffect.asSharedFlow()

    /**
     * Also used after a successful add to store the server's cart together with the caller's
     * generalKey.
     */
    fun setShopCartData(shopCartData: MiniShopCartBean?, generalKey: String? = null) {
        shopCartStore.updateShopCartData(shopCartData, generalKey)
    }

    /**
     * Read and written only inside viewModelScope coroutines. A call made while another add is
     * suspended on its request returns at once, and its success callback never runs.
     */
    private var isRunning = false
    fun addGoodsToShopCart(
        request: AddGoodsToCartRequest,
        generalKey: String? = null,
        isShowLoading: Boolean = true,
        success: () -> Unit = {}
    ) {
        viewModelScope.launch {
            if (isRunning) {
                return@launch
            }
            isRunning = true
            try {
                _loadingEffect.value =
                    if (isShowLoading) LoadingEffect.ShowLoading else LoadingEffect.DismissLoading
                val response = dealAddGoodsRequest(request)
                // success runs only when the response was a success and the store has been
                // updated; error outcomes reach the UI only through addGoodsEffect.
                val isSuccess = dealAddGoodsResponse(generalKey, request, response)
                if (isSuccess) {
                    success.invoke()
                }
            } finally {
                // Runs even when the request throws or the coroutine is cancelled, so a failed
                // call neither blocks later adds nor leaves the loading state showing.
                isRunning = false
                val loading = LoadingEffect.DismissLoading
                _loadingEffect.value = loading
            }
        }
    }

    private suspend fun dealAddGoodsRequest(
        request: AddGoodsToCartRequest
    ): BaseResponse2<MiniShopCartBean, ExtraData> {
        return RequestLauncher.launch { mAddGoodsUseCase.execute(request) }
    }

    private suspend fun dealAddGoodsResponse(
        generalKey: String? = null,
        request: AddGoodsToCartRequest,
        response: BaseResponse2<MiniShopCartBean, ExtraData>
    ): Boolean {
        if (response.isSuccess) {
            // The store is updated before the notification, because the wrapper sent to
            // subscribers reads shopCartStore.shopCartData rather than response.data.
            setShopCartData(response.data, generalKey)
            ShopCartSubscription.getInstance().notifyAll(
                MiniShopCartBeanWrapper.create(generalKey, this.shopCartStore.shopCartData, request.shippingType),
                request.restaurantId
            )
            return true
        }
        val message = response.message
        // The first matching check wins, and the code sets below do not overlap. For example, code
        // 70105 emits BeyondCategoryLimitError, while 70113, 70114, 70119 or any other code not
        // listed falls through to the delegate branch.
        when {
            isRestaurantError(response) -> {
                _addGoodsEffect.emit(RestaurantErrorEffect(message, request))
            }
            isGoodsError(response) -> {
                _addGoodsEffect.emit(GoodsErrorEffect(message, request))
            }
            isBeyondCategoryLimitError(response) -> {
                _addGoodsEffect.emit(BeyondCategoryLimitError(message, request))
            }
            isRestaurantDisableStatusError(response) -> {
                _addGoodsEffect.emit(RestaurantDisableStatusError(message, request))
            }
            isRestaurantBulkError(response) -> {
                _addGoodsEffect.emit(RestaurantBulkError(message, request))
            }
            else -> {
                var addGoodsUnknowErrorEffect: AddGoodsUnknownError? = null
                // The unknown-error effect is emitted only if the delegate takes the unknown-error
                // branch. Otherwise nothing is emitted and the caller only sees false.
                ResponseHandleDelegate.dealErrorResponse(response, handleUnknownError = {
                    addGoodsUnknowErrorEffect = AddGoodsUnknownError(message)
                })
                addGoodsUnknowErrorEffect?.let {
                    _addGoodsEffect.emit(it)
                }
            }
        }
        // Every failure path returns false, whether or not an effect was emitted.
        return false
    }

    private fun isRestaurantError(response: BaseResponse2<MiniShopCartBean, ExtraData>): Boolean {
        // Codes 70101, 70102, 70104 and 70112 count as restaurant errors.
        val code = response.code
        val isRestaurantError =
            code == 70101
                || code == 70102
                || code == 70104
                || code == 70112
        return isRestaurantError
    }

    private fun isGoodsError(response: BaseResponse2<MiniShopCartBean, ExtraData>): Boolean {
        // Seven codes count as goods errors: 70103 and 70106 through 70111.
        val code = response.code
        val isGoodsError = (code == 70103)
            || code == 70106
            || code == 70108
            || code == 70109
            || code == 70110
            || code == 70107
            || code == 70111
        return isGoodsError
    }

    // 大客户Bulk下单
    private fun isRestaurantBulkError(response: BaseResponse2<MiniShopCartBean, ExtraData>): Boolean {
        // Codes 70115 to 70118 inclusive count as bulk errors.
        val code = response.code
        return (code == 70115
            || code == 70116
            || code == 70117
            || code == 70118)
    }

    // 超过分类上限
    private fun isBeyondCategoryLimitError(response: BaseResponse2<MiniShopCartBean, ExtraData>): Boolean {
        val code = response.code
        // Only the single code 70105 counts as exceeding the category limit.
        return code == 70105
    }

    // 餐厅处于禁用状态时的报错
    private fun isRestaurantDisableStatusError(response: BaseResponse2<MiniShopCartBean, ExtraData>): Boolean {
        val code = response.code
        // Only code 70120 counts as the restaurant-disabled error.
        return code == 70120
    }
}
