/*
 * Implements the order data calls by forwarding each one to OrderApiService, a Retrofit service
 * created lazily from FTRetrofitClientV3 on first use. Most methods return the service's Rx
 * Observable unchanged; the two suspend methods return the wrapped response directly and must be
 * called from a coroutine. Arguments reach the service in one of three ways: built into a
 * key-value map here, wrapped in a request object, or passed on as separate parameters.
 * Caller-built requests and maps go through untouched. No method adds threading, retries or error
 * handling, so callers subscribe, schedule and check the response themselves.
 */
package com.ca.jalvabex.datasource.orders.repository

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.model.common.SnpaliiPayCredentialsBean
import com.ca.jalvabex.model.coupon.VoucherReceiveSuccessBean
import com.ca.jalvabex.model.order.aftersale.AfterSaleApplyModel
import com.ca.jalvabex.customer.app.aftersales.usecase.AfterSalesSubmitUseCase.AfterSalesSubmitRequest
import com.ca.jalvabex.model.order.common.OrderStatusBean
import com.ca.jalvabex.model.order.create.OrderProxyPaymentModel
import com.ca.jalvabex.model.order.deliverer.DelivererInfoData
import com.ca.jalvabex.model.order.deliverer.RewardDelivererResult
import com.ca.jalvabex.model.order.deliverer.RewardPayResult
import com.ca.jalvabex.model.order.deliverer.RewardedUsersData
import com.ca.jalvabex.model.order.detail.EvaluateSaveValidModel
import com.ca.jalvabex.model.order.detail.MutableCallInfoModel
import com.ca.jalvabex.customer.app.orderdetail.usecase.DoOrderAgainUseCase.OrderAgainRequest
import com.ca.jalvabex.customer.app.orderdetail.model.OrderAgainResultBean
import com.ca.jalvabex.model.order.detail.OrderDetailBean
import com.ca.jalvabex.model.order.detail.OrderDetailSubmitTopUpRedPacketResultModel
import com.ca.jalvabex.model.order.detail.OrderTrackingLocationBean
import com.ca.jalvabex.customer.app.orderdetail.model.OrderTxnBean
import com.ca.jalvabex.model.order.detail.OrderUrgeDispatchModel
import com.ca.jalvabex.model.order.detail.OrderUrgeRestaurantModel
import com.ca.jalvabex.model.order.detail.RefundTipsApplyModel
import com.ca.jalvabex.model.order.detail.RefundTipsOptionModel
import com.ca.jalvabex.model.order.detail.TopUpRedPacketModel
import com.ca.jalvabex.model.order.detail.UrgeOrderBeanResultBean
import com.ca.jalvabex.model.order.evaluate.AppOpinionFeedbackBean
import com.ca.jalvabex.model.order.evaluate.AppRateBean
import com.ca.jalvabex.model.order.evaluate.AppRateGetMiliBean
import com.ca.jalvabex.domain.orders.AppRateAndGetMiliBean
import com.ca.jalvabex.domain.orders.request.OrderGroupPurchaseDetailRequest
import com.ca.jalvabex.model.order.create.OrderCreateGroupPurchaseDetailModel
import com.ca.jalvabex.model.order.evaluate.AppRateGetMiliRequest
import com.ca.jalvabex.model.order.evaluate.EvaluateSuccessBean
import com.ca.jalvabex.model.order.evaluate.SaveAppRateRequest
import com.ca.jalvabex.model.order.evaluate.SubmitEvaluateRequest
import com.ca.jalvabex.model.order.list.OrderBannerModel
import com.ca.jalvabex.model.order.list.OrderListModel
import com.ca.jalvabex.model.order.list.OrderListStorePurchasedModel
import com.ca.jalvabex.model.order.list.OrderNoReviewModel
import com.ca.jalvabex.customer.app.orderdetail.usecase.UpdateContactRequest
import com.ca.jalvabex.model.order.purchased.OrderStorePurchasedModel
import com.ca.jalvabex.model.order.service.OrderMerchantMobileBean
import com.ca.jalvabex.customer.app.orderdetail.model.OrderReasonBean
import com.ca.jalvabex.model.order.service.OrderRefundReasonListModel
import com.ca.jalvabex.model.order.service.OrderReturnAccountModel
import com.ca.jalvabex.model.order.service.OrderUserConfirmReceiveBean
import com.ca.jalvabex.model.order.service.ReturnAccountEntity
import com.ca.jalvabex.model.order.success.OrderRewardPointsResultModel
import com.ca.jalvabex.model.order.success.OrderStatusModel
import io.reactivex.Observable
import ca.jalvabex.lib_net.FTRetrofitClientV3
import com.ca.jalvabex.datasource.orders.OrderApiService
import com.ca.jalvabex.model.order.detail.OrderTrackingLocationRequest
import com.ca.jalvabex.model.order.service.requests.CancelCustomerServiceApplyRequest
import com.ca.jalvabex.model.order.service.requests.SubmitAfterSalesApplyRequest

/**
 * 订单信息 API 仓库
 * Forwards each call to OrderApiService on the app's Retrofit client; the bodies sent as maps carry
 * the arguments under their own names.
 */
class OrderApiRepository : IOrderApiRepository {

    /**
     * Built on first access rather than at construction. Kotlin's default lazy mode is
     * synchronized, so concurrent first calls from different threads still create one service per
     * repository instance.
     */
    private val apiService by lazy {
        FTRetrofitClientV3.serviceAdapterFactory.create(
            FTRetrofitClientV3.retrofitClient, OrderApiService::class.java
        )
    }

    /**
     * A suspend call: it returns the response itself instead of an Observable, so it runs only
     * when awaited and is usable only from a coroutine or another suspend function.
     */
    override suspend fun getObdefenPayCredentials(): BaseResponse2<SnpaliiPayCredentialsBean, ExtraData> {
        return apiService.getObdefenPayCredentials()
    }

    /**
     * The map mixes an Int page number with a nullable session id, so it is typed
     * MutableMap<String, Any?>. A null sessionId stays in the map as a null value, and how that is
     * written out is left to the service's converter.
     */
    override fun queryOrderList(pageNum: Int, sessionId: String?): Observable<BaseResponse2<OrderListModel, ExtraData>> {
        return apiService.queryOrderList(mutableMapOf("pageNum" to pageNum, "sessionId" to sessionId))
    }

    /**
     * Same paging form as queryOrderList, with the search keyword in place of the session id; for
     * example, page 2 with keyword "tea" puts pageNum=2 and keyword="tea" in the map.
     */
    override fun queryOrderSearchResult(pageNum: Int, keyword: String?): Observable<BaseResponse2<OrderListModel, ExtraData>> {
        return apiService.queryOrderSearchResult(mutableMapOf("pageNum" to pageNum, "keyword" to keyword))
    }

    /**
     * Here source is an Int sent under the key "source", while orderReceived sends its source as a
     * String.
     */
    override fun queryOrderEvaluate(pageNum: Int, source: Int): Observable<BaseResponse2<OrderListModel, ExtraData>> {
        return apiService.queryOrderEvaluate(mutableMapOf("pageNum" to pageNum, "source" to source))
    }

    override fun queryOrderNoReview(): Observable<BaseResponse2<OrderNoReviewModel, ExtraData>> {
        return apiService.queryOrderNoReview()
    }

    /**
     * Passes orderSn as a bare argument, whereas submitUserConfirmMealResult puts it in a body
     * map.
     */
    override fun queryOrderStatus(orderSn: String): Observable<BaseResponse2<OrderStatusBean, ExtraData>> {
        return apiService.queryOrderStatus(orderSn)
    }

    /**
     * received is nullable and goes into the map as is, so an unset answer keeps its key with a
     * null value rather than being dropped.
     */
    override fun submitUserConfirmMealResult(orderSn: String, received: Boolean?): Observable<BaseResponse2<Any, ExtraData>> {
        return apiService.submitUserConfirmMealResult(mutableMapOf("orderSn" to orderSn, "received" to received))
    }

    override fun getUserConfirmMeal(): Observable<BaseResponse2<OrderUserConfirmReceiveBean, ExtraData>> {
        return apiService.getUserConfirmMeal()
    }

    override fun orderReceived(orderSn: String, source: String): Observable<BaseResponse2<Any, ExtraData>> {
        return apiService.orderReceived(mutableMapOf("orderSn" to orderSn, "source" to source))
    }

    override fun getOrderRefundReasonList(orderSn: String): Observable<BaseResponse2<OrderRefundReasonListModel, ExtraData>> {
        return apiService.getOrderRefundReasonList(orderSn)
    }

    override fun doCancelOrder(
        orderSn: String,
        reasonEnum: String,
        reasonDetail: String,
        orderRefundMode: String,
        businessType: Int?
    ): Observable<BaseResponse2<Any, ExtraData>> {
        // Every initial value is a non-null String, so the map is inferred as MutableMap<String,
        // String>. That is why the business type below must be converted before it can be added,
        // for example 3 becoming "3".
        val request = mutableMapOf(
            "orderSn" to orderSn,
            "reasonEnum" to reasonEnum,
            "reasonDetail" to reasonDetail,
            "orderRefundMode" to orderRefundMode
        )
        // The body takes only strings; an unknown business type is left out.
        businessType?.let { request["businessType"] = it.toString() }
        return apiService.doCancelOrder(request)
    }

    override fun queryOrderRefundTipInfo(orderSn: String): Observable<BaseResponse2<RefundTipsOptionModel, ExtraData>> {
        return apiService.queryOrderRefundTipInfo(mutableMapOf("orderSn" to orderSn))
    }

    override fun doRefundOrderTip(
        orderSn: String,
        modifyAmount: String,
        refundMode: Int?,
        refundPageSource: String
    ): Observable<BaseResponse2<Any, ExtraData>> {
        // refundMode is nullable and stays in the map with a null value, unlike doCancelOrder,
        // which drops a missing business type. The amount is passed as the caller's string,
        // unparsed.
        return apiService.doRefundOrderTip(
            mutableMapOf(
                "orderSn" to orderSn,
                "modifyAmount" to modifyAmount,
                "refundMode" to refundMode,
                "refundPageSource" to refundPageSource
            )
        )
    }

    override fun doOrderAgain(request: OrderAgainRequest): Observable<BaseResponse2<OrderAgainResultBean, ExtraData>> {
        return apiService.doOrderAgain(request)
    }

    override fun doUrgeOrderV2(orderSn: String): Observable<BaseResponse2<UrgeOrderBeanResultBean, ExtraData>> {
        return apiService.doUrgeOrderV2(orderSn)
    }

    /**
     * A null businessType is kept as a null map value here, as in singleCancelOrder, rather than
     * left out as doCancelOrder does.
     */
    override fun getPayDiffTxn(orderSn: String, businessType: Int?): Observable<BaseResponse2<OrderTxnBean, ExtraData>> {
        return apiService.getPayDiffTxn(mutableMapOf("orderSn" to orderSn, "businessType" to businessType))
    }

    override fun updateContact(request: UpdateContactRequest): Observable<BaseResponse2<Any, ExtraData>> {
        return apiService.updateContact(request)
    }

    /**
     * Sends orderSn and the nullable businessType as two separate service parameters; where each
     * lands in the request is set by OrderApiService's annotations.
     */
    override fun checkUpdateContact(orderSn: String, businessType: Int?): Observable<BaseResponse2<Any, ExtraData>> {
        return apiService.checkUpdateContact(orderSn, businessType)
    }

    /**
     * The caller's orderId is handed over as the service's first argument; businessType is a
     * required Int here, unlike the nullable one of checkUpdateContact.
     */
    override fun queryOrderDetail(orderId: String, businessType: Int): Observable<BaseResponse2<OrderDetailBean, ExtraData>> {
        return apiService.queryOrderDetail(orderId, businessType)
    }

    override fun queryOrderCompleteStatus(
        orderSn: String,
        orderPatchSn: String
    ): Observable<BaseResponse2<OrderStatusModel, ExtraData>> {
        // Same two-key body as queryPatchOrderCompleteStatus below; the two methods differ only in
        // the service endpoint they call.
        return apiService.queryOrderCompleteStatus(mutableMapOf("orderSn" to orderSn, "orderPatchSn" to orderPatchSn))
    }

    override fun queryPatchOrderCompleteStatus(
        orderSn: String,
        orderPatchSn: String
    ): Observable<BaseResponse2<OrderStatusModel, ExtraData>> {
        return apiService.queryPatchOrderCompleteStatus(mutableMapOf("orderSn" to orderSn, "orderPatchSn" to orderPatchSn))
    }

    /**
     * The Void data type means a success carries no usable payload, so only the wrapper's own
     * fields tell the outcome.
     */
    override fun deleteHistoryOrder(orderSn: String, businessType: Int): Observable<BaseResponse2<Void, ExtraData>> {
        return apiService.deleteHistoryOrder(orderSn, businessType)
    }

    override fun checkCancelOrder(orderSn: String, businessType: Int): Observable<BaseResponse2<Any, ExtraData>> {
        return apiService.checkCancelOrder(orderSn, businessType)
    }

    override fun urgeRestaurant(orderSn: String): Observable<BaseResponse2<OrderUrgeRestaurantModel, ExtraData>> {
        return apiService.urgeRestaurant(mutableMapOf("orderSn" to orderSn))
    }

    override fun urgeDispatch(orderSn: String): Observable<BaseResponse2<OrderUrgeDispatchModel, ExtraData>> {
        return apiService.urgeDispatch(mutableMapOf("orderSn" to orderSn))
    }

    /**
     * businessType is a String here, while most other methods in this class take it as an Int.
     */
    override fun queryOrderMerchantMobile(
        orderSn: String,
        businessType: String
    ): Observable<BaseResponse2<OrderMerchantMobileBean, ExtraData>> {
        return apiService.queryOrderMerchantMobile(orderSn, businessType)
    }

    /**
     * Unlike queryOrderList, sessionId is non-null here, so both map values are always set.
     */
    override fun queryOrderStoresPurchased(
        pageNum: Int,
        sessionId: String
    ): Observable<BaseResponse2<OrderStorePurchasedModel, ExtraData>> {
        return apiService.queryOrderStoresPurchased(mutableMapOf("pageNum" to pageNum, "sessionId" to sessionId))
    }

    override fun queryOrderListStoresPurchased(): Observable<BaseResponse2<List<OrderListStorePurchasedModel>, ExtraData>> {
        return apiService.queryOrderListStoresPurchased()
    }

    /**
     * Forwards to the service's cancelCustomerServiceApply, wrapping the refund number in its
     * request object.
     */
    override fun cancleCustomerServiceApply(refundNo: String): Observable<BaseResponse2<Any, ExtraData>> {
        return apiService.cancelCustomerServiceApply(CancelCustomerServiceApplyRequest(refundNo))
    }

    override fun submitCustomerServiceApply(
        refundNo: String,
        photoUrls: List<String>?,
        reason: String?
    ): Observable<BaseResponse2<Any, ExtraData>> {
        // SubmitAfterSalesApplyRequest takes the reason before the photo URLs, the reverse of this
        // method's parameter order, so the positional arguments must keep that swap.
        return apiService.submitCustomerServiceApply(SubmitAfterSalesApplyRequest(refundNo, reason, photoUrls))
    }

    /**
     * The caller's map is forwarded unchanged, so the caller chooses every key.
     */
    override fun doRewardDeliverer(params: Map<String, String>): Observable<BaseResponse2<RewardDelivererResult, ExtraData>> {
        return apiService.doRewardDeliverer(params)
    }

    override fun queryDelivererInfo(orderSn: String): Observable<BaseResponse2<DelivererInfoData, ExtraData>> {
        return apiService.queryDelivererInfo(orderSn)
    }

    override fun queryPayResult(orderSn: String): Observable<BaseResponse2<RewardPayResult, ExtraData>> {
        return apiService.queryPayResult(orderSn)
    }

    /**
     * delivererId may be null and is passed on beside pageNum and pageSize with no defaulting
     * here.
     */
    override fun queryRewardedUsers(
        delivererId: String?,
        pageNum: Int,
        pageSize: Int
    ): Observable<BaseResponse2<RewardedUsersData, ExtraData>> {
        return apiService.queryRewardedUsers(delivererId, pageNum, pageSize)
    }

    override fun queryOrderBanner(): Observable<BaseResponse2<OrderBannerModel, ExtraData>> {
        return apiService.queryOrderBanner()
    }

    override fun getIMInfo(orderSn: String): Observable<BaseResponse2<MutableCallInfoModel, ExtraData>> {
        return apiService.getIMInfo(mutableMapOf("orderSn" to orderSn))
    }

    override fun receiveVoucherExclusiveDiscount(cardId: String): Observable<BaseResponse2<VoucherReceiveSuccessBean, ExtraData>> {
        return apiService.receiveVoucherExclusiveDiscount(mutableMapOf("cardId" to cardId))
    }

    override fun getOrderProxyPaymentDetail(
        orderSn: String,
        orderPatchSn: String
    ): Observable<BaseResponse2<OrderProxyPaymentModel, ExtraData>> {
        return apiService.getOrderProxyPaymentDetail(orderSn, orderPatchSn)
    }

    /**
     * Wraps both values in OrderTrackingLocationRequest; the one-argument overload below builds it
     * from orderSn alone.
     */
    override suspend fun queryOrderTrackingLocation(
        orderSn: String,
        firstRequestFlag: String
    ): BaseResponse2<OrderTrackingLocationBean, ExtraData> {
        return apiService.queryOrderTrackingLocation(OrderTrackingLocationRequest(orderSn, firstRequestFlag))
    }

    /**
     * Sends no firstRequestFlag.
     */
    override suspend fun queryOrderTrackingLocation(orderSn: String): BaseResponse2<OrderTrackingLocationBean, ExtraData> {
        return apiService.queryOrderTrackingLocation(OrderTrackingLocationRequest(orderSn))
    }

    override fun queryAppRate(scene: String): Observable<BaseResponse2<AppRateBean, ExtraData>> {
        return apiService.queryAppRate(scene)
    }

    override fun queryOpinionList(propertyName: String, dataId: String): Observable<BaseResponse2<List<AppOpinionFeedbackBean>, ExtraData>> {
        return apiService.queryOpinionList(propertyName, dataId)
    }

    override fun saveAppRate(request: SaveAppRateRequest): Observable<BaseResponse2<Any, ExtraData>> {
        return apiService.saveAppRate(request)
    }

    override fun appRateGetMili(request: AppRateGetMiliRequest): Observable<BaseResponse2<AppRateGetMiliBean, ExtraData>> {
        return apiService.appRateGetMili(request)
    }

    override fun queryAppRateAndGetMili(scene: String): Observable<BaseResponse2<AppRateAndGetMiliBean, ExtraData>> {
        return apiService.queryAppRateAndGetMili(scene)
    }

    override fun queryGroupPurchaseDetail(request: OrderGroupPurchaseDetailRequest): Observable<BaseResponse2<OrderCreateGroupPurchaseDetailModel, ExtraData>> {
        return apiService.queryGroupPurchaseDetail(request)
    }

    override fun publishEvaluateValid(request: SubmitEvaluateRequest): Observable<BaseResponse2<EvaluateSaveValidModel, ExtraData>> {
        return apiService.publishEvaluateValid(request)
    }

    override fun publishEvaluate(request: SubmitEvaluateRequest): Observable<BaseResponse2<EvaluateSuccessBean, ExtraData>> {
        return apiService.publishEvaluate(request)
    }

    /**
     * Forwards to the service's queryCancelOrderReasons, with the required Int businessType as a
     * separate argument.
     */
    override fun queryCancelOrderReason(orderSn: String, businessType: Int): Observable<BaseResponse2<OrderReasonBean, ExtraData>> {
        return apiService.queryCancelOrderReasons(orderSn, businessType)
    }

    /**
     * Puts the nullable businessType into the body map as is, so the key is present even when its
     * value is null.
     */
    override fun singleCancelOrder(orderSn: String, businessType: Int?): Observable<BaseResponse2<Any, ExtraData>> {
        return apiService.singleCancelOrder(mutableMapOf("orderSn" to orderSn, "businessType" to businessType))
    }

    /**
     * Both orderSn and scene are required strings sent together in one body map.
     */
    override fun doRewardOrderPoints(orderSn: String, scene: String): Observable<BaseResponse2<OrderRewardPointsResultModel, ExtraData>> {
        return apiService.doRewardOrderPoints(mutableMapOf("orderSn" to orderSn, "scene" to scene))
    }

    override fun queryTopUpRedPacketWindowInfo(
        orderSn: String,
        additionalType: String
    ): Observable<BaseResponse2<TopUpRedPacketModel, ExtraData>> {
        return apiService.queryTopUpRedPacketWindowInfo(mutableMapOf("orderSn" to orderSn, "additionalType" to additionalType))
    }

    override fun submitTopUpRedPacket(
        orderSn: String,
        businessType: String,
        amount: String,
        additionalType: String
    ): Observable<BaseResponse2<OrderDetailSubmitTopUpRedPacketResultModel, ExtraData>> {
        // All four values are strings, amount included, so the map is a MutableMap<String, String>
        // and the amount text is sent without being parsed or rounded here.
        return apiService.submitTopUpRedPacket(
            mutableMapOf(
                "orderSn" to orderSn,
                "businessType" to businessType,
                "amount" to amount,
                "additionalType" to additionalType
            )
        )
    }

    /**
     * Unlike submitTopUpRedPacket, this call passes orderSn and businessType as separate
     * arguments, not as a map.
     */
    override fun closeTopUpRedPacket(orderSn: String, businessType: String): Observable<BaseResponse2<Any, ExtraData>> {
        return apiService.closeTopUpRedPacket(orderSn, businessType)
    }

    override fun queryRefundTipApplyInfo(orderSn: String): Observable<BaseResponse2<RefundTipsApplyModel, ExtraData>> {
        return apiService.queryRefundTipApplyInfo(mutableMapOf("orderSn" to orderSn))
    }

    /**
     * Forwards to the service's queryReturnAccount with the map built by refundAccountParams, the
     * same body that returnAccount sends.
     */
    override fun queryRefundAccount(
        orderSn: String,
        orderRefundPhase: String,
        refundNo: String,
        businessType: Int
    ): Observable<BaseResponse2<OrderReturnAccountModel, ExtraData>> {
        return apiService.queryReturnAccount(refundAccountParams(orderSn, orderRefundPhase, refundNo, businessType))
    }

    override fun returnAccount(
        orderSn: String,
        orderRefundPhase: String,
        refundNo: String,
        businessType: Int
    ): Observable<BaseResponse2<ReturnAccountEntity, ExtraData>> {
        // Sends the same four fields as queryRefundAccount but is answered with a
        // ReturnAccountEntity.
        return apiService.returnAccount(refundAccountParams(orderSn, orderRefundPhase, refundNo, businessType))
    }

    /**
     * Like doRewardDeliverer, the caller's string map goes through unchanged.
     */
    override fun saveAfterSaleJudgeInfo(request: Map<String, String>): Observable<BaseResponse2<Any, ExtraData>> {
        return apiService.saveAfterSaleJudgeInfo(request)
    }

    /**
     * Forwards to the service's submitAfterSalesApply; the caller's request object goes through
     * unchanged.
     */
    override fun submitAfterSales(request: AfterSalesSubmitRequest): Observable<BaseResponse2<AfterSaleApplyModel, ExtraData>> {
        return apiService.submitAfterSalesApply(request)
    }

    /**
     * Builds the body shared by queryRefundAccount and returnAccount. businessType is turned into
     * a string so that every value is a String, for example 2 becoming "2".
     */
    private fun refundAccountParams(
        orderSn: String,
        orderRefundPhase: String,
        refundNo: String,
        businessType: Int
    ): Map<String, String> {
        return mutableMapOf(
            "orderSn" to orderSn,
            "orderRefundPhase" to orderRefundPhase,
            "refundNo" to refundNo,
            "businessType" to businessType.toString()
        )
    }
}
