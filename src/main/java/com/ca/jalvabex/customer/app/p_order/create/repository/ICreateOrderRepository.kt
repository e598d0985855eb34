/*
 * Sets out what the create-order flow needs from its data layer. Order, restaurant-status,
 * address-distance and voucher-prompt lookups return Observables of BaseResponse2. Payment-method
 * loading reports back through callbacks, and the pre-pay service is exposed directly.
 */
package com.ca.jalvabex.customer.app.p_order.create.repository

import ca.jalvabex.android.payment.api.bean.PaymentMethodResult
import ca.jalvabex.android.payment.paymentsdkui.servieaction.PaymentPrePayService
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.order.model.OrderDetailEntity
import com.ca.jalvabex.customer.app.order.usecase.request.OrderDistanceCompareResponse
import com.ca.jalvabex.customer.app.p_order.create.model.PreOrderEntity
import com.ca.jalvabex.model.order.create.PreOrderVoucherPackagePromptEntity
import com.ca.jalvabex.model.order.create.request.CreateOrderRequest
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantStatusEntity

import io.reactivex.Observable

interface ICreateOrderRepository {

    /**
     * requestPreOrder, createOrder and getOrderVoucherPromptInfo take the same six parameters, so
     * one set of values can be passed to each step.
     */
    fun requestPreOrder(
        request: CreateOrderRequest,
        rTraceId: String?,
        gTraceId: String?,
        shippingType: Int?,
        wechatId: String?,
        bulkSn: String?
    ): Observable<BaseResponse2<PreOrderEntity, ExtraData>>

    fun queryRestaurantStatus(restaurantId: String?, shippingType: Int?): Observable<BaseResponse2<RestaurantStatusEntity, ExtraData>>

    fun checkOrderAddress(addressId: String?, merchantId: String?, latitude: Double?, longitude: Double?): Observable<BaseResponse2<OrderDistanceCompareResponse, ExtraData>>

    fun createOrder(
        request: CreateOrderRequest,
        rTraceId: String?,
        gTraceId: String?,
        shippingType: Int?,
        wechatId: String?,
        bulkSn: String?
    ): Observable<BaseResponse2<OrderDetailEntity, ExtraData>>

    /**
     * In CreateOrderRepositoryImpl this is the single service that the payment methods below also
     * use.
     */
    val prePayService: PaymentPrePayService

    /**
     * rTraceId defaults to null, but the lambdas after it have no defaults. A caller that omits
     * rTraceId must name success or pass it outside the parentheses.
     */
    fun loadPayMethodList(
        rTraceId: String? = null,
        success: ((traceId: String?, spanId: String?) -> Unit),
        walletRechargeSuccess: ((code: String?, msg: String?, data: String?) -> Unit)
    )

    /**
     * error is nullable, so a caller may pass null and skip error handling; success gets the
     * result with trace and span ids.
     */
    fun loadSelectedPayMethod(
        clientSecret: String?,
        rTraceId: String?,
        showLoading: Boolean,
        error: ((code: Int?, msg: String?) -> Unit)?,
        success: ((result: PaymentMethodResult?, traceId: String?, spanId: String?) -> Unit)
    )

    /**
     * The implementation returns whatever the pre-pay service's own checkPaymentMethod returns.
     */
    fun checkPaymentMethod(): Boolean

    fun getOrderVoucherPromptInfo(request: CreateOrderRequest,
                                  rTraceId: String?,
                                  gTraceId: String?,
                                  shippingType: Int?,
                                  wechatId: String?,
                                  bulkSn: String?): Observable<BaseResponse2<PreOrderVoucherPackagePromptEntity, ExtraData>>

}
