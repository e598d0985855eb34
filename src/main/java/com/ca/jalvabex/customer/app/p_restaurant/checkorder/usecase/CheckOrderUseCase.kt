/*
 * Runs the in-store order check by calling the check-order API with the request and its two trace
 * ids. It can also send a pre-order for pending payment, through a PreOrderRequestUseCase made
 * only when a repository is supplied. That call builds a CreateOrderRequest from the check result,
 * with the payment method and a cached remark added. Any error from that call is turned into a
 * success-coded response so the main flow keeps going.
 */
package com.ca.jalvabex.customer.app.p_restaurant.checkorder.usecase

import androidx.lifecycle.LifecycleOwner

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
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.CheckLoginUseCase
import com.ca.jalvabex.datastore.order.OrderRemarkMemoryCacheUtil
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.model.CreateOrderSourceType
import com.ca.jalvabex.model.order.create.request.CreateOrderRequest
import com.ca.jalvabex.model.order.create.request.createOrderRequest

import io.reactivex.Observable

/**
 * <p>
 * 到店订单检测Case
 * </p>
 */
class CheckOrderUseCase(owner: LifecycleOwner, private val createOrderRepository: ICreateOrderRepository?) :
    CheckLoginUseCase<CheckOrderRequest, CheckOrderBean, ExtraData>(owner) {
    /**
     * Both cancel overrides return a fixed false, whatever the request.
     */
    override fun isCanCancel(): Boolean {
        return false
    }

    override fun isCanCanceledOnTouchOutside(): Boolean {
        return false
    }

    /**
     * Null when the constructor got no repository; getRequestOrderObserver dereferences it with
     * !!, so that path needs a non-null repository.
     */
    private val mPreOrderCase  = createOrderRepository?.let {
        PreOrderRequestUseCase(it,owner)
    }

    /**
     * The returned stream is only the check-order call; the pre-order call is not chained onto it
     * here.
     */
    override fun getObserver(request: CheckOrderRequest): Observable<BaseResponse2<CheckOrderBean, ExtraData>> {
        return getCheckOrderRequestObserver(request)
    }

    private fun getCheckOrderRequestObserver(request: CheckOrderRequest): Observable<BaseResponse2<CheckOrderBean, ExtraData>> {
        // A service is fetched on each call, and the trace ids go to doCheckOrder as arguments
        // separate from the request.
        return FTRetrofitClientV3.getService(CheckOrderApiService::class.java).run {
            doCheckOrder(request, request.rTraceId, request.gTraceId)
        }
    }

    /**
     * 待支付订单请求
     */
    private fun getRequestOrderObserver(
        checkResult: ConfirmOrderParams,
        rTraceId: String?,
        gTraceId: String?,
        shippingType: Int?,
        bulkSn:String?
    ): Observable<BaseResponse2<PreOrderEntity, ExtraData>> {
        // Wraps the built request with the trace ids, shipping type, bulkSn and the wechatId from
        // application memory turned into a string.
        return mPreOrderCase!!.getObserverInner(PreOrderRequestModel(
            getPreOrderRequest(checkResult),
            rTraceId,
            gTraceId,
            shippingType,
            ApplicationMemory.getInstance().wechatId.toString(),bulkSn))
            //对待支付接口进行容错，如果出错，不阻塞主流程
            .onErrorReturn {
                // A new response with only code set to the Java success code; its other fields
                // keep their defaults, so callers see success with no data.
                val response = BaseResponse2<PreOrderEntity, ExtraData>()
                response.code= ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode
                response
            }
    }

    /**
     * 构建预下单请求参数
     */
    private fun getPreOrderRequest(
        checkResult: ConfirmOrderParams
    ): CreateOrderRequest {
        return createOrderRequest {
            restaurantInfo(checkResult.restaurantId,checkResult.cartId)
            shippingType(checkResult.shippingType)
            bulkDeliveryId(checkResult.burkDeliveryId)
            bulkSn(checkResult.sn)
            addressType(checkResult.addressType)
            addressId(checkResult.addressId.toString())
            // Falls back to the DEFAULT source type when the check result has no source.
            createOrderSource(checkResult.createOrderSource?:CreateOrderSourceType.DEFAULT.type)
            placeOrderSessionId(checkResult.placeOrderSessionId)
            // The payment method is set only when both the repository and its prePayService are
            // non-null; otherwise the request carries none.
            createOrderRepository?.prePayService?.let {
                configPaymentMethod(it.getPaymentType(), it.getPaymentClientMetaData())
            }
            // Takes the remark cached in memory for this restaurant, or an empty string if there
            // is none.
            userRemark(OrderRemarkMemoryCacheUtil.getInstance().getOrderRemark(checkResult.restaurantId)?:"")
        }
    }

}
