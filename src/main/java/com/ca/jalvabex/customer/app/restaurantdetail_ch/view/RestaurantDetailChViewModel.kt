/*
 * Loads everything a restaurant detail page needs in one refresh. Restaurant detail, goods
 * categories, hot recommended goods and discounts are fetched concurrently and merged into one
 * RestaurantDetailChZipData response, which is handed to the NetViewModel base through
 * requestLauncherInner. zipData is the entry point and owns a single job, so each new call cancels
 * the previous one. The four query methods share one pattern: skip the call when offline, create a
 * service from FTRetrofitClientV3, and turn any failure except cancellation into an error
 * response. A failing request therefore leaves its part of the merged data empty instead of
 * aborting the others, and private builders map the page model, shipping type and session id onto
 * each request type.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view

import androidx.lifecycle.viewModelScope

import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.base.mvvm.viewmodel.NetViewModel
import ca.jalvabex.common.base.mvvm.viewmodel.ignoreAllErrorConfig
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.NetUtils
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import ca.jalvabex.lib_net.base.toResponse
import ca.jalvabex.lib_net.exception.NonNetException

import com.ca.jalvabex.customer.app.p_restaurant.detail.ktx.RestaurantDetailManager
import com.ca.jalvabex.customer.app.restaurantdetail.api.RestaurantDetailApiService
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantRecommendGoodsBean
import com.ca.jalvabex.customer.app.restaurantdetail.pursuit.RestaurantPursuitRefreshState
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryGoodsCategoryUseCase
import com.ca.jalvabex.customer.app.restaurantdetail_ch.api.ChRestaurantApiService
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailPageModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.ChRestaurantDetailDiscountRequest
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.ChRestaurantDetailUseCase
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailBean
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailDiscountBean
import com.ca.jalvabex.model.restaurant.detail.RestaurantGoodsCategoryBean

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class RestaurantDetailChViewModel : NetViewModel<RestaurantDetailChZipData>() {

    /**
     * Holds the running zipData coroutine so the next call can cancel it; null until the first
     * call.
     */
    private var zipDataJob: Job? = null

    /**
     * 调用该方法会并行请求商家详情、商家折扣、菜品分类、热销推荐。
     */
    fun zipData(
        pageModel: RestaurantDetailPageModel?,
        shippingType: Int?,
        sessionId: String,
        onRequestFinished: (Boolean) -> Unit = {},
    ) {
        // Cancelling first means an older, slower load cannot finish after a newer one and
        // overwrite its result.
        zipDataJob?.cancel()
        zipDataJob = viewModelScope.launch {
            // Stays false if requestLauncherInner throws or the job is cancelled, so the callback
            // then reports failure.
            var requestSuccess = false
            try {
                requestLauncherInner(
                    ignoreAllErrorConfig,
                    block = {
                        coroutineScope {
                            val restaurantDetailDeferred = async {
                                queryRestaurantDetail(pageModel, shippingType, sessionId)
                            }
                            val categoryDeferred = async {
                                queryCategoryList(pageModel, shippingType, sessionId)
                            }
                            val hotRecommendDeferred = async {
                                queryHotRecommendGoodsList(pageModel, shippingType, sessionId)
                            }
                            val discountDeferred = async {
                                queryDiscount(pageModel, shippingType, sessionId)
                            }

                            // Await order does not change timing, since all four requests are
                            // already running.
                            val restaurantDetailResponse = restaurantDetailDeferred.await()
                            val categoryResponse = categoryDeferred.await()
                            val hotRecommendResponse = hotRecommendDeferred.await()
                            val discountResponse = discountDeferred.await()

                            val response = BaseResponse2<RestaurantDetailChZipData, ExtraData>()
                            // Code and message come only from the restaurant detail response; a
                            // failed category, recommend or discount request shows up just as a
                            // null field in the merged data.
                            response.code = restaurantDetailResponse.code
                            response.message = restaurantDetailResponse.message
                            response.data = RestaurantDetailChZipData(
                                restaurantDetailResponse.data,
                                resolveCategoryData(categoryResponse, pageModel),
                                hotRecommendResponse.data,
                                discountResponse.data,
                            )
                            response
                        }
                    },
                )
                // isSuccess and result belong to the NetViewModel base; success here also needs
                // the merged data to be non-null.
                requestSuccess = isSuccess && result?.data != null
            } finally {
                // Runs on normal completion, on exceptions and on cancellation by a newer zipData
                // call, so once the coroutine has started the caller hears back exactly once.
                onRequestFinished(requestSuccess)
            }
        }
    }

    /**
     * When offline, returns a NonNetException response without making the call; otherwise the
     * service is created on each call from the shared Retrofit client.
     */
    internal suspend fun queryRestaurantDetail(
        pageModel: RestaurantDetailPageModel?,
        shippingType: Int?,
        sessionId: String?,
    ): BaseResponse2<ChRestaurantDetailBean, ExtraData> {
        return try {
            if (NetUtils.isConnected(BaseApplication.getApplication())) {
                val retrofit = FTRetrofitClientV3.getServiceAdapterFactory()
                    .create(FTRetrofitClientV3.getRetrofitClient(), ChRestaurantApiService::class.java)
                retrofit.suspendQueryRestaurantDetailCh(
                    getRestaurantDetailRequest(pageModel, shippingType, sessionId),
                    pageModel?.rTraceId,
                )
            } else {
                NonNetException.of().toResponse()
            }
        } catch (throwable: Throwable) {
            // Any other throwable becomes an error response so the parallel load continues, while
            // cancellation is rethrown.
            throwable.toResponseOrThrowCancellation()
        }
    }

    /**
     * Same pattern as queryRestaurantDetail, sending the request built by getCategoriesRequest.
     */
    internal suspend fun queryCategoryList(
        pageModel: RestaurantDetailPageModel?,
        shippingType: Int?,
        sessionId: String?,
    ): BaseResponse2<RestaurantGoodsCategoryBean, ExtraData> {
        return try {
            if (NetUtils.isConnected(BaseApplication.getApplication())) {
                val retrofit = FTRetrofitClientV3.getServiceAdapterFactory()
                    .create(FTRetrofitClientV3.getRetrofitClient(), ChRestaurantApiService::class.java)
                retrofit.suspendQueryGoodsCategories(
                    getCategoriesRequest(pageModel, shippingType, sessionId),
                    pageModel?.rTraceId,
                )
            } else {
                NonNetException.of().toResponse()
            }
        } catch (throwable: Throwable) {
            throwable.toResponseOrThrowCancellation()
        }
    }

    internal suspend fun queryHotRecommendGoodsList(
        pageModel: RestaurantDetailPageModel?,
        shippingType: Int?,
        sessionId: String?,
    ): BaseResponse2<RestaurantRecommendGoodsBean, ExtraData> {
        return try {
            if (NetUtils.isConnected(BaseApplication.getApplication())) {
                val retrofit = FTRetrofitClientV3.getServiceAdapterFactory()
                    .create(FTRetrofitClientV3.getRetrofitClient(), RestaurantDetailApiService::class.java)
                retrofit.suspendQueryHotRecommendGoodsList(
                    pageModel?.encryptedRestaurantId,
                    "",
                    shippingType ?: pageModel?.shippingType ?: 1,
                    pageModel?.sn,
                    pageModel?.rTraceId,
                    sessionId,
                    pageModel?.pursuitSessionId,
                )
            } else {
                NonNetException.of().toResponse()
            }
        } catch (throwable: Throwable) {
            throwable.toResponseOrThrowCancellation()
        }
    }

    /**
     * Fetches the discount data with the same restaurant id, sn, trace id and session ids as the
     * other three queries.
     */
    internal suspend fun queryDiscount(
        pageModel: RestaurantDetailPageModel?,
        shippingType: Int?,
        sessionId: String?,
    ): BaseResponse2<ChRestaurantDetailDiscountBean, ExtraData> {
        return try {
            if (NetUtils.isConnected(BaseApplication.getApplication())) {
                val retrofit = FTRetrofitClientV3.getServiceAdapterFactory()
                    .create(FTRetrofitClientV3.getRetrofitClient(), ChRestaurantApiService::class.java)
                retrofit.suspendQueryRestaurantDetailDiscount(
                    getChRestaurantDetailDiscountRequest(pageModel, shippingType, sessionId),
                    pageModel?.rTraceId,
                )
            } else {
                NonNetException.of().toResponse()
            }
        } catch (throwable: Throwable) {
            throwable.toResponseOrThrowCancellation()
        }
    }

    /**
     * The explicit shippingType wins over the page model's value and is sent as text, so passing 2
     * sends "2". Unlike the categories request, this one carries the app-wide A/B group read from
     * ApplicationMemory.
     */
    private fun getRestaurantDetailRequest(
        pageModel: RestaurantDetailPageModel?,
        shippingType: Int?,
        sessionId: String?,
    ): ChRestaurantDetailUseCase.RestaurantDetailRequest {
        return ChRestaurantDetailUseCase.RestaurantDetailRequest(
            pageModel?.encryptedRestaurantId,
            pageModel?.sn,
            (shippingType ?: pageModel?.shippingType).toString(),
            pageModel?.rTraceId,
            sessionId,
            pageModel?.traceSource,
            ApplicationMemory.getInstance().appAbGroup,
            pageModel?.pursuitSessionId,
        )
    }

    private fun getCategoriesRequest(
        pageModel: RestaurantDetailPageModel?,
        shippingType: Int?,
        sessionId: String?,
    ): QueryGoodsCategoryUseCase.CategoriesRequest {
        // An automatic-purchase page sends an empty string as its goods id instead of
        // pageModel.goodId, so the list then holds one element; only a null goodId gives an empty
        // list.
        val goodId = when {
            pageModel?.isAutomaticPurchaseGood == true -> ""
            else -> pageModel?.goodId
        }
        val goodIdList = goodId?.let { mutableListOf(it) } ?: mutableListOf()
        // Shipping type follows the same argument-first rule as the detail request, while the A/B
        // group is explicitly passed as null here.
        return QueryGoodsCategoryUseCase.CategoriesRequest.Builder()
            .setPursuitSessionId(pageModel?.pursuitSessionId)
            .setRestaurantId(pageModel?.encryptedRestaurantId)
            .setSn(pageModel?.sn)
            .setShippingType((shippingType ?: pageModel?.shippingType).toString())
            .setRTraceId(pageModel?.rTraceId)
            .setGoodsIdList(goodIdList)
            .setGTraceId(pageModel?.gTraceId)
            .setSessionId(sessionId)
            .setAppAbGroup(null)
            .build()
    }

    private fun getChRestaurantDetailDiscountRequest(
        pageModel: RestaurantDetailPageModel?,
        shippingType: Int?,
        sessionId: String?,
    ): ChRestaurantDetailDiscountRequest {
        return ChRestaurantDetailDiscountRequest(
            pageModel?.encryptedRestaurantId,
            (shippingType ?: pageModel?.shippingType).toString(),
            pageModel?.sn,
            pageModel?.rTraceId,
            sessionId,
            pageModel?.pursuitSessionId,
        )
    }

    /**
     * Returns the category data unchanged. Its only side effect is a report through
     * RestaurantDetailManager when the server answers with the Java success code but no
     * categories. Report fields prefer the response data and fall back to the page model, with
     * shipping type defaulting to 1. A failed response with no data is not reported, because its
     * code is not the success code.
     */
    internal fun resolveCategoryData(
        response: BaseResponse2<RestaurantGoodsCategoryBean, ExtraData>,
        pageModel: RestaurantDetailPageModel?,
    ): RestaurantGoodsCategoryBean? {
        val data = response.data
        if (data?.categories.isNullOrEmpty() && response.code == ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode) {
            RestaurantDetailManager.instance.reportSentryForCategoriesEmpty(
                data?.shopId ?: pageModel?.encryptedRestaurantId,
                data?.shippingType ?: pageModel?.shippingType ?: 1,
                data?.sn ?: pageModel?.sn,
            )
        }
        return data
    }

    /**
     * Rethrows CancellationException, which on the JVM is the same type coroutines use, so
     * cancelling zipDataJob stops the queries instead of being turned into an error response. Any
     * other throwable becomes an error response via toResponse.
     */
    private fun <T> Throwable.toResponseOrThrowCancellation(): BaseResponse2<T, ExtraData> {
        if (this is CancellationException) {
            throw this
        }
        return toResponse()
    }

    /**
     * Created with the ViewModel and kept for its whole lifetime; zipData does not read or change
     * it.
     */
    val pursuitRefreshState: RestaurantPursuitRefreshState = RestaurantPursuitRefreshState()
}
