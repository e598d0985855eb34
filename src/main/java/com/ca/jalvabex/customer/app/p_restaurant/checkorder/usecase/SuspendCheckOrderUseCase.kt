/*
 * Runs a check-order request as a coroutine use case and adds a pre-order step bridged from
 * RxJava. execute normalizes the request and sends it to the check-order API. It fills a missing
 * cart id by querying for one and turns an address id of 0 into null. doPreOrder builds a
 * create-order request from confirmed order params, payment settings and a cached remark. It then
 * suspends until the pre-order use case emits its first result.
 */
package com.ca.jalvabex.customer.app.p_restaurant.checkorder.usecase

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.usecase.CoroutineUseCase
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.order.model.ConfirmOrderParams
import com.ca.jalvabex.customer.app.p_order.create.model.PreOrderEntity
import com.ca.jalvabex.customer.app.p_order.create.repository.ICreateOrderRepository
import com.ca.jalvabex.customer.app.p_order.create.usecase.PreOrderRequestModel
import com.ca.jalvabex.customer.app.p_order.create.usecase.PreOrderRequestUseCase
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.model.CheckOrderBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.api.ChRestaurantApiService
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.ChRestaurantCardIdRequest
import com.ca.jalvabex.datastore.order.OrderRemarkMemoryCacheUtil
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.model.CreateOrderSourceType
import com.ca.jalvabex.model.order.create.request.createOrderRequest

import io.reactivex.schedulers.Schedulers

import java.util.concurrent.CancellationException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Both collaborators are nullable: a null preOrderUseCase makes doPreOrder return an empty
 * success, and a null repository skips payment setup.
 */
class SuspendCheckOrderUseCase(private val preOrderUseCase: PreOrderRequestUseCase?, private val createOrderRepository: ICreateOrderRepository?) :
    CoroutineUseCase<CheckOrderRequest, CheckOrderBean>() {
    override suspend fun execute(params: CheckOrderRequest): BaseResponse2<CheckOrderBean, ExtraData> {
        params.apply {
            // The cart id is resolved before the request is sent. If the lookup fails, cartId
            // becomes null rather than aborting the check.
            cartId = resetCartId(params)
            // An address id of 0 counts as "no address", so 0L is sent as null.
            if (addressId != null && addressId == 0L) {
                addressId = null
            }
        }
        val checkOrderBean = doCheckOrder(params)
        return checkOrderBean
    }

    private fun shouldContinueRequestPreOrder(
        checkRequest: CheckOrderRequest, checkOrderBean: BaseResponse2<CheckOrderBean, ExtraData>
    ): Boolean {
        // This is true only when there is data, the call succeeded, institutionId is empty or
        // blank, and the data does not ask for the original create-order page.
        val data = checkOrderBean.data ?: return false
        if (!checkOrderBean.isSuccess) return false
        if (checkRequest.institutionId.isNotNullOrEmptyOrBlank()) return false
        return !(data.useOriginCreateOrderPage())
    }

    private suspend fun resetCartId(checkOrderRequest: CheckOrderRequest): String? {
        // takeIf keeps only non-blank ids, so a value like "  " falls through to the remote
        // lookup.
        var cardId = checkOrderRequest.cartId?.takeIf { it.isNotNullOrEmptyOrBlank() }
        if (cardId != null) return cardId

        // A null shippingType stays null here instead of becoming the string "null".
        val chRestaurantCardIdRequest = ChRestaurantCardIdRequest(
            checkOrderRequest.shippingType?.toString(), checkOrderRequest.restaurantId
        )
        cardId = queryCartId(chRestaurantCardIdRequest)?.data
        return cardId
    }

    private fun getPreOrderRequest(checkResult: ConfirmOrderParams) = createOrderRequest {
        restaurantInfo(checkResult.restaurantId, checkResult.cartId)
        shippingType(checkResult.shippingType)
        bulkDeliveryId(checkResult.burkDeliveryId)
        bulkSn(checkResult.sn)
        addressType(checkResult.addressType)
        addressId(checkResult.addressId.toString())
        createOrderSource(checkResult.createOrderSource ?: CreateOrderSourceType.DEFAULT.type)
        placeOrderSessionId(checkResult.placeOrderSessionId)
        // Payment method is configured only when both the repository and its prePayService are
        // present.
        createOrderRepository?.prePayService?.apply {
            configPaymentMethod(getPaymentType(), getPaymentClientMetaData())
        }
        val orderRemarkMemoryCacheUtil = OrderRemarkMemoryCacheUtil.getInstance()
        val userRemark = orderRemarkMemoryCacheUtil.getOrderRemark(checkResult.restaurantId)
        // A restaurant with no cached remark sends an empty string.
        userRemark(userRemark ?: "")
    }

    suspend fun queryCartId(chRestaurantCardIdRequest: ChRestaurantCardIdRequest) = try {
        FTRetrofitClientV3.serviceAdapterFactory.create(FTRetrofitClientV3.retrofitClient, ChRestaurantApiService::class.java)
            .suspendQueryRestaurantCardId(chRestaurantCardIdRequest)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        null
    }

    suspend fun doPreOrder(
        checkResult: ConfirmOrderParams, rTraceId: String?, gTraceId: String?, shippingType: Int?, bulkSn: String?
    ): BaseResponse2<PreOrderEntity, ExtraData>? {
        // Without a use case, this returns a response whose code is marked success but which
        // carries no data.
        if (preOrderUseCase == null) {
            return BaseResponse2<PreOrderEntity, ExtraData>().apply {
                code = ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode
            }
        }
        // firstOrError takes only the first emission and errors if the stream completes empty.
        // subscribeOn moves the request to the io scheduler.
        return suspendCancellableCoroutine { cancellableContinuation ->
            val flow = preOrderUseCase.getObserverInner(
                PreOrderRequestModel(
                    getPreOrderRequest(checkResult), rTraceId, gTraceId, shippingType, ApplicationMemory.getInstance().wechatId.toString(), bulkSn
                )
            ).firstOrError().subscribeOn(Schedulers.io())
            // Success resumes the coroutine with the response, and an Rx error is rethrown at the
            // suspension point.
            val disposable = flow.subscribe(
                { cancellableContinuation.resume(it) },
                { cancellableContinuation.resumeWithException(it) }
            )
            // stop the Rx request when the coroutine is cancelled
            cancellableContinuation.invokeOnCancellation { disposable.dispose() }
        }
    }

    suspend fun doCheckOrder(
        checkOrderRequest: CheckOrderRequest
    ): BaseResponse2<CheckOrderBean, ExtraData> {
        // The trace ids are passed as separate arguments alongside the request body.
        return FTRetrofitClientV3.serviceAdapterFactory.create(FTRetrofitClientV3.retrofitClient, CheckOrderApiService::class.java).suspendCheckOrder(checkOrderRequest, checkOrderRequest.rTraceId, checkOrderRequest.gTraceId)
    }
}
