/*
 * Gives the create-order flow its network and payment operations. Each network method builds an
 * OrderApiService from FTRetrofitClientV3 on every call and returns that service's Observable
 * unchanged. The pre-order, create-order and voucher-prompt calls send the CreateOrderRequest as a
 * JSON body with the same five header-style arguments. The payment methods all go through one
 * PaymentPrePayService, made from the constructor's activity, so any state that service holds is
 * shared by every payment call on this repository.
 */
package com.ca.jalvabex.customer.app.p_order.create.repository

import androidx.fragment.app.FragmentActivity

import ca.jalvabex.android.payment.api.bean.PaymentMethodResult
import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDK
import ca.jalvabex.android.payment.paymentsdkui.servieaction.PaymentPrePayService
import ca.jalvabex.android.payment.paymentsdkui.servieaction.PaymentSelectPayMethodParams
import ca.jalvabex.common.ktx.toJson
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.order.model.OrderDetailEntity
import com.ca.jalvabex.customer.app.order.usecase.request.OrderDistanceCompareResponse
import com.ca.jalvabex.customer.app.p_order.common.api.OrderApiService
import com.ca.jalvabex.customer.app.p_order.create.model.PreOrderEntity
import com.ca.jalvabex.model.order.create.PreOrderVoucherPackagePromptEntity
import com.ca.jalvabex.model.order.create.request.CreateOrderRequest
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantStatusEntity

import io.reactivex.Observable

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class CreateOrderRepositoryImpl(activity: FragmentActivity) : ICreateOrderRepository {

    /**
     * Created once at construction; prePayService returns this same object, and loadPayMethodList,
     * loadSelectedPayMethod and checkPaymentMethod all delegate to it.
     */
    private val mPrePayService: PaymentPrePayService =
        FTPaymentSDK.with(activity).createPaymentPrePayService()

    override fun requestPreOrder(
        request: CreateOrderRequest,
        rTraceId: String?,
        gTraceId: String?,
        shippingType: Int?,
        wechatId: String?,
        bulkSn: String?
    ): Observable<BaseResponse2<PreOrderEntity, ExtraData>> {
        // The request is serialised with toJson; if that returns null, an empty string is posted
        // with the JSON media type. The trace ids, shippingType, wechatId and bulkSn are forwarded
        // as given, nulls included.
        return FTRetrofitClientV3.serviceAdapterFactory.create(
            FTRetrofitClientV3.retrofitClient,
            OrderApiService::class.java
        ).requestPreOrder(
            (request.toJson() ?: "").toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()),
            rTraceId,
            gTraceId,
            shippingType,
            wechatId,
            bulkSn
        )
    }

    override fun queryRestaurantStatus(
        restaurantId: String?,
        shippingType: Int?
    ): Observable<BaseResponse2<RestaurantStatusEntity, ExtraData>> {
        // Both arguments go to the service as they are; nothing here checks for null or a missing
        // restaurant.
        return FTRetrofitClientV3.serviceAdapterFactory.create(
            FTRetrofitClientV3.retrofitClient,
            OrderApiService::class.java
        ).queryRestaurantStatus(
            restaurantId,
            shippingType
        )
    }

    override fun checkOrderAddress(
        addressId: String?,
        merchantId: String?,
        latitude: Double?,
        longitude: Double?
    ): Observable<BaseResponse2<OrderDistanceCompareResponse, ExtraData>> {
        return FTRetrofitClientV3.serviceAdapterFactory.create(
            FTRetrofitClientV3.retrofitClient,
            OrderApiService::class.java
        ).queryOrderDistanceCompare(
            mutableMapOf<String, Any?>().apply {
                // All four keys are always put, even when a value is null, because a mutable map
                // keeps null values as entries. So the service gets a map of size four, for
                // example addressId mapped to null when no address is given.
                put("addressId", addressId)
                put("merchantId", merchantId)
                put("latitude", latitude)
                put("longitude", longitude)
            }
        )
    }

    override fun createOrder(
        request: CreateOrderRequest,
        rTraceId: String?,
        gTraceId: String?,
        shippingType: Int?,
        wechatId: String?,
        bulkSn: String?
    ): Observable<BaseResponse2<OrderDetailEntity, ExtraData>> {
        // The body and arguments are built exactly as in requestPreOrder; only the endpoint and
        // the OrderDetailEntity result differ.
        return FTRetrofitClientV3.serviceAdapterFactory.create(
            FTRetrofitClientV3.retrofitClient,
            OrderApiService::class.java
        ).createOrder(
            (request.toJson() ?: "").toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()),
            rTraceId,
            gTraceId,
            shippingType,
            wechatId,
            bulkSn
        )
    }

    /**
     * Returns the instance made at construction, not a new service per access.
     */
    override val prePayService: PaymentPrePayService
        get() = mPrePayService

    override fun loadPayMethodList(
        rTraceId: String?,
        success: (traceId: String?, spanId: String?) -> Unit,
        walletRechargeSuccess: (code: String?, msg: String?, data: String?) -> Unit
    ) {
        // Only rTraceId goes into the params, and the second argument is passed as null. Both
        // callbacks are handed on unchanged, so mPrePayService decides whether and when they run.
        mPrePayService.selectPayMethod(
            PaymentSelectPayMethodParams(
                rTraceId
            ), null, success, walletRechargeSuccess
        )
    }

    override fun loadSelectedPayMethod(
        clientSecret: String?,
        rTraceId: String?,
        showLoading: Boolean,
        error: ((code: Int?, msg: String?) -> Unit)?,
        success: (result: PaymentMethodResult?, traceId: String?, spanId: String?) -> Unit
    ) {
        // A null clientSecret is sent as an empty string. showLoading and the possibly null error
        // callback pass straight through.
        mPrePayService.loadPaymentData(
            clientSecret ?: "",
            PaymentSelectPayMethodParams(
                rTraceId
            ),
            showLoading,
            error,
            success
        )
    }

    override fun checkPaymentMethod(): Boolean {
        return mPrePayService.checkPaymentMethod()
    }

    override fun getOrderVoucherPromptInfo(
        request: CreateOrderRequest,
        rTraceId: String?,
        gTraceId: String?,
        shippingType: Int?,
        wechatId: String?,
        bulkSn: String?
    ): Observable<BaseResponse2<PreOrderVoucherPackagePromptEntity, ExtraData>> {
        // Uses the same null-to-empty JSON body and forwarded arguments as requestPreOrder and
        // createOrder.
        return FTRetrofitClientV3.serviceAdapterFactory.create(
            FTRetrofitClientV3.retrofitClient,
            OrderApiService::class.java
        ).getOrderVoucherPromptInfo(
            (request.toJson() ?: "").toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()),
            rTraceId,
            gTraceId,
            shippingType,
            wechatId,
            bulkSn
        )
    }

}
