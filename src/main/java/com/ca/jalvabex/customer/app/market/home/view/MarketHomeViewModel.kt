/*
 * Loads a market restaurant's home data by running a detail request and a discount request at the
 * same time and merging them into one MarketHomeZipData response for NetViewModel's request
 * launcher. zipData cancels any load already running before it starts a new one. Each query checks
 * connectivity first and turns failures into error responses instead of throwing. Cancellation is
 * the exception: it is rethrown so the coroutine stops. Both request builders default a missing
 * shipping type to 1.
 */
package com.ca.jalvabex.customer.app.market.home.view

import androidx.lifecycle.viewModelScope

import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.base.mvvm.viewmodel.NetViewModel
import ca.jalvabex.common.base.mvvm.viewmodel.ignoreAllErrorConfig
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.NetUtils
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import ca.jalvabex.lib_net.base.toResponse
import ca.jalvabex.lib_net.exception.NonNetException

import com.ca.jalvabex.customer.app.restaurantdetail.pursuit.RestaurantPursuitRefreshState
import com.ca.jalvabex.customer.app.restaurantdetail_ch.api.ChRestaurantApiService
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.ChRestaurantDetailDiscountRequest
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.ChRestaurantDetailUseCase
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailBean
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailDiscountBean

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class MarketHomeViewModel : NetViewModel<MarketHomeZipData>() {
    val pursuitRefreshState = RestaurantPursuitRefreshState()
    /**
     * Holds the load in progress so the next zipData call can cancel it. It is only read and
     * written in zipData.
     */
    private var zipDataJob: Job? = null

    fun zipData(
        restaurantId: String?,
        shippingType: Int?,
        sn: String?,
        rTraceId: String?,
        sessionId: String,
        traceSource: String?,
        pursuitSessionId: String? = null,
        onRequestFinished: (success: Boolean) -> Unit = {},
    ) {
        // Cancelling first keeps a slower earlier load from replacing newer data. The cancelled
        // job still runs its finally block, so its callback receives false unless it had already
        // reached the success check.
        zipDataJob?.cancel()
        zipDataJob = viewModelScope.launch {
            var success = false
            try {
                requestLauncherInner(ignoreAllErrorConfig) {
                    // Both requests run in parallel and are merged into one response
                    coroutineScope {
                        val restaurantDeferred = async {
                            queryRestaurantDetail(
                                restaurantId, shippingType, sn,
                                rTraceId, sessionId,
                                traceSource, pursuitSessionId
                            )
                        }
                        val attributeDeferred = async {
                            queryRestaurantDetailAttribute(
                                restaurantId, shippingType,
                                sn, rTraceId, sessionId, pursuitSessionId
                            )
                        }
                        // Neither await throws for a failed request, because both queries catch
                        // their failures. Awaiting the detail first does not slow anything, since
                        // both requests are already running.
                        val restaurantResponse = restaurantDeferred.await()
                        val attributeResponse = attributeDeferred.await()
                        BaseResponse2<MarketHomeZipData, ExtraData>().apply {
                            // The merged code and message come only from the detail response. The
                            // attribute response adds only its data, so its failure leaves the
                            // merged code unchanged.
                            this.code = restaurantResponse.code
                            this.message = restaurantResponse.message
                            this.data = MarketHomeZipData(restaurantResponse.data, attributeResponse.data)
                        }
                    }
                }
                // Both isSuccess and result are state held by the base view model and are read
                // after requestLauncherInner returns. Success needs that flag and non-null merged
                // data.
                success = isSuccess && result?.data != null
            } finally {
                // The finally block makes the callback fire exactly once per launch, even when the
                // job is cancelled or an exception escapes. In those cases it reports false.
                onRequestFinished(success)
            }
        }
    }

    internal suspend fun queryRestaurantDetail(
        restaurantId: String?,
        shippingType: Int?,
        sn: String?,
        rTraceId: String?,
        sessionId: String?,
        traceSource: String?,
        pursuitSessionId: String?,
    ): BaseResponse2<ChRestaurantDetailBean, ExtraData> {
        return try {
            // With no connection, the method returns an error response built from NonNetException
            // without creating the service or sending anything.
            if (!NetUtils.isConnected(BaseApplication.getApplication())) {
                NonNetException.of().toResponse()
            } else {
                // The service is created again on every call from the shared retrofit client.
                // rTraceId is sent both inside the request and as a separate argument.
                FTRetrofitClientV3.serviceAdapterFactory.create(
                    FTRetrofitClientV3.retrofitClient,
                    ChRestaurantApiService::class.java
                ).suspendQueryRestaurantDetailCh(getRestaurantDetailRequest(
                    restaurantId,
                    shippingType,
                    sn,
                    rTraceId,
                    sessionId,
                    traceSource,
                    pursuitSessionId), rTraceId)
            }
        } catch (t: Throwable) {
            // The failure is returned instead of thrown because an exception escaping one async
            // would cancel its sibling and fail the whole coroutineScope.
            t.toResponseOrThrowCancellation()
        }
    }

    /**
     * Follows the same connectivity and error handling as queryRestaurantDetail but takes no
     * traceSource.
     */
    internal suspend fun queryRestaurantDetailAttribute(
        restaurantId: String?,
        shippingType: Int?,
        sn: String?,
        rTraceId: String?,
        sessionId: String?,
        pursuitSessionId: String?,
    ): BaseResponse2<ChRestaurantDetailDiscountBean, ExtraData> {
        return try {
            if (!NetUtils.isConnected(BaseApplication.getApplication())) {
                NonNetException.of().toResponse()
            } else {
                FTRetrofitClientV3.serviceAdapterFactory.create(
                    FTRetrofitClientV3.retrofitClient,
                    ChRestaurantApiService::class.java
                ).suspendQueryRestaurantDetailDiscount(
                    getRestaurantDetailDiscountRequest(
                        restaurantId,
                        shippingType,
                        sn,
                        rTraceId,
                        sessionId,
                        pursuitSessionId
                    ), rTraceId)
            }
        } catch (t: Throwable) {
            t.toResponseOrThrowCancellation()
        }
    }

    private fun getRestaurantDetailRequest(
        restaurantId: String?,
        shippingType: Int?,
        sn: String?,
        rTraceId: String?,
        sessionId: String?,
        traceSource: String?,
        pursuitSessionId: String?,
    ) = ChRestaurantDetailUseCase.RestaurantDetailRequest(
        restaurantId,
        sn,
        (shippingType ?: 1).toString(),
        rTraceId,
        sessionId,
        traceSource,
        null,
        pursuitSessionId
    )

    private fun getRestaurantDetailDiscountRequest(
        restaurantId: String?,
        shippingType: Int?,
        sn: String?,
        rTraceId: String?,
        sessionId: String?,
        pursuitSessionId: String?,
    ) = ChRestaurantDetailDiscountRequest(
        restaurantId,
        (shippingType ?: 1).toString(),
        sn,
        rTraceId,
        sessionId,
        pursuitSessionId
    )

    private fun <T> Throwable.toResponseOrThrowCancellation(): BaseResponse2<T, ExtraData> {
        // Rethrowing cancellation keeps structured cancellation working, so a job cancelled by a
        // newer zipData call actually stops. Without this it would produce an error response
        // instead.
        if (this is CancellationException) {
            throw this
        }
        return toResponse()
    }
}
