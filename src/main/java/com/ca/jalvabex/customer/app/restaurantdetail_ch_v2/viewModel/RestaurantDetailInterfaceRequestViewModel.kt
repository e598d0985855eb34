/*
 * Runs the restaurant detail screen's network calls. Each method starts a coroutine on
 * viewModelScope and runs a lazily created use case through RequestLauncher.launch. Results go
 * back through the caller's onSuccess lambda and are not kept as state. Failures go to
 * ResponseHandleDelegate: most calls use dealErrorResponse, while unfavoriting and the
 * points-guide report use dealSilentResponse. The only shared state is the
 * restaurantRequestLoading flag, which the offers, coupon and voucher calls raise while they run;
 * the calls need no particular order.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel

import androidx.lifecycle.viewModelScope

import ca.jalvabex.common.base.mvvm.viewmodel.BaseViewModel
import ca.jalvabex.common.base.mvvm.viewmodel.RequestLauncher
import ca.jalvabex.common.base.mvvm.viewmodel.ResponseHandleDelegate

import com.ca.jalvabex.customer.app.p_restaurant.detail.model.ReceiveCouponBean
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.RestaurantDiscountsAndVoucherCouponsBean
import com.ca.jalvabex.customer.app.p_restaurant.detail.usecase.RestaurantDiscountsAndVoucherCouponsUseCase
import com.ca.jalvabex.customer.app.p_restaurant.marketing.usecase.MerchantMarketingRequest
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.DoCollectRestaurantUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.request.ReceiveCouponRequest
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantLocationBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.QueryRestaurantLocationRequest
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase.FavoriteRestaurantUseCase
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase.ReportStorePointsGuideViewShowUseCaseV2
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase.RestaurantBrandRecommendUseCase
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase.RestaurantDiscountsAndVoucherCouponsUseCaseV2
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase.RestaurantLocationUseCase
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase.RestaurantReceiveCouponUseCase
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase.RestaurantReceiveVoucherRequest
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase.RestaurantReceiveVoucherUseCase
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase.RestaurantShareUseCase
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase.UnfavoriteRestaurantUseCase
import com.ca.jalvabex.domain.restaurant.detail.RecommendBrandRequest
import com.ca.jalvabex.domain.restaurant.detail.ReportStorePointsGuideViewShowRequest
import com.ca.jalvabex.model.restaurant.detail.BrandRecommendModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.DoCollectRestaurantBean
import com.ca.jalvabex.model.restaurant.detail.RestaurantShareEntity

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Callers pass a request and a lambda, and watch restaurantRequestLoading for progress instead of
 * waiting on a return value.
 */
class RestaurantDetailInterfaceRequestViewModel : BaseViewModel() {

    /**
     * True from the start of an offers, coupon or voucher request until it ends; the other methods
     * never touch it. It starts false, so observers see no progress before any request.
     */
    private val _restaurantRequestLoading = MutableStateFlow(false)
    /**
     * A StateFlow holds only the latest value, so a collector that subscribes late still sees
     * whether a request is running.
     */
    val restaurantRequestLoading: StateFlow<Boolean> = _restaurantRequestLoading.asStateFlow()

    /**
     * Each use case is built on its first call and reused by later calls of the same method, so a
     * screen that never shares or favorites never creates those objects.
     */
    internal val mRestaurantLocationUseCase by lazy { RestaurantLocationUseCase() }
    internal val mRestaurantShareUseCase by lazy { RestaurantShareUseCase() }
    internal val mFavoriteRestaurantUseCase by lazy { FavoriteRestaurantUseCase() }
    internal val mUnfavoriteRestaurantUseCase by lazy { UnfavoriteRestaurantUseCase() }
    internal val mRestaurantStoreOffersUseCase by lazy { RestaurantDiscountsAndVoucherCouponsUseCaseV2() }
    internal val mReportStorePointsGuideViewShowUseCase by lazy { ReportStorePointsGuideViewShowUseCaseV2() }
    internal val mRestaurantReceiveCouponUseCase by lazy { RestaurantReceiveCouponUseCase() }
    internal val mRestaurantReceiveVoucherUseCase by lazy { RestaurantReceiveVoucherUseCase() }
    internal val mRestaurantBrandRecommendUseCase by lazy { RestaurantBrandRecommendUseCase() }

    fun queryRestaurantLocation(
        request: QueryRestaurantLocationRequest,
        onSuccess: (RestaurantLocationBean) -> Unit
    ) {
        viewModelScope.launch {
            // launch suspends here until the use case finishes; viewModelScope runs on the main
            // dispatcher, so onSuccess and the error handling resume on the main thread.
            val response = RequestLauncher.launch { mRestaurantLocationUseCase(request) }
            if (response.isSuccess()) {
                // A success with null data calls neither onSuccess nor the error handler, so in
                // that case the caller gets no signal at all.
                response.data?.let { data ->
                    onSuccess(data)
                }
            } else {
                ResponseHandleDelegate.dealErrorResponse(response)
            }
        }
    }


    fun queryRestaurantShare(
        request: MerchantMarketingRequest,
        onSuccess: (RestaurantShareEntity) -> Unit
    ) {
        viewModelScope.launch {
            val response = RequestLauncher.launch { mRestaurantShareUseCase(request) }
            if (response.isSuccess()) {
                // Same rule as the location query: a successful response with null data is
                // dropped.
                response.data?.let { data ->
                    onSuccess(data)
                }
            } else {
                ResponseHandleDelegate.dealErrorResponse(response)
            }
        }
    }


    /**
     * Unlike the other queries, this passes data through even when null, so the caller hears of
     * every successful favorite.
     */
    fun queryFavoriteRestaurantUseCase(
        request: DoCollectRestaurantUseCase.Request,
        onSuccess: (DoCollectRestaurantBean?) -> Unit
    ) {
        viewModelScope.launch {
            val response = RequestLauncher.launch { mFavoriteRestaurantUseCase(request) }
            if (response.isSuccess()) {
                onSuccess(response.data)
            } else {
                ResponseHandleDelegate.dealErrorResponse(response)
            }
        }
    }

    /**
     * Takes no callback, so a success is never reported back; a failure goes only to
     * dealSilentResponse, not dealErrorResponse.
     */
    fun queryUnfavoriteRestaurantUseCase(
        request: DoCollectRestaurantUseCase.Request
    ) {
        viewModelScope.launch {
            val response = RequestLauncher.launch { mUnfavoriteRestaurantUseCase(request) }
            if (!response.isSuccess()) {
                ResponseHandleDelegate.dealSilentResponse(response)
            }
        }
    }

    fun queryRestaurantStoreOffersList(
        request: RestaurantDiscountsAndVoucherCouponsUseCase.Request,
        onSuccess: (RestaurantDiscountsAndVoucherCouponsBean) -> Unit
    ) {
        viewModelScope.launch {
            // Set inside the coroutine before the request, so on the main thread it follows the
            // order in which calls were launched.
            _restaurantRequestLoading.value = true
            try {
                val response = RequestLauncher.launch { mRestaurantStoreOffersUseCase(request) }
                if (response.isSuccess()) {
                    response.data?.let { data ->
                        onSuccess(data)
                    }
                } else {
                    ResponseHandleDelegate.dealErrorResponse(response)
                }
            } finally {
                _restaurantRequestLoading.value = false
            }
        }
    }

    /**
     * Uses the same loading-flag handling as the offers query; on success it hands the response
     * data to onSuccess.
     */
    fun receiveRestaurantCoupon(request: ReceiveCouponRequest, onSuccess: (ReceiveCouponBean) -> Unit) {
        viewModelScope.launch {
            _restaurantRequestLoading.value = true
            try {
                val response = RequestLauncher.launch { mRestaurantReceiveCouponUseCase(request) }
                if (response.isSuccess()) {
                    onSuccess(response.data)
                } else {
                    ResponseHandleDelegate.dealErrorResponse(response)
                }
            } finally {
                _restaurantRequestLoading.value = false
            }
        }
    }

    /**
     * On success the caller is told only that the voucher was received, through a bare onSuccess()
     * with no data.
     */
    fun receiveRestaurantVoucher(request: RestaurantReceiveVoucherRequest, onSuccess: () -> Unit) {
        viewModelScope.launch {
            _restaurantRequestLoading.value = true
            try {
                val response = RequestLauncher.launch { mRestaurantReceiveVoucherUseCase(request) }
                if (response.isSuccess()) {
                    onSuccess()
                } else {
                    ResponseHandleDelegate.dealErrorResponse(response)
                }
            } finally {
                _restaurantRequestLoading.value = false
            }
        }
    }

    fun reportStorePointsGuideView() {
        viewModelScope.launch {
            // Builds a fresh default request on each call, so every call sends its own report and
            // nothing here stops repeats.
            val response = RequestLauncher.launch { mReportStorePointsGuideViewShowUseCase(ReportStorePointsGuideViewShowRequest()) }
            if (!response.isSuccess()) {
                ResponseHandleDelegate.dealSilentResponse(response)
            }
        }
    }

    fun queryBrandRecommendInfo(
        request: RecommendBrandRequest,
        onSuccess: (BrandRecommendModel) -> Unit
    ) {
        viewModelScope.launch {
            val response = RequestLauncher.launch { mRestaurantBrandRecommendUseCase(request) }
            if (response.isSuccess()) {
                // As in the location query, a successful response with null data is dropped
                // without a callback.
                response.data?.let { data ->
                    onSuccess(data)
                }
            } else {
                ResponseHandleDelegate.dealErrorResponse(response)
            }
        }
    }

}
