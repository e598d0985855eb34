/*
 * Declares the HTTP endpoints for orders: listing and searching, detail and status, cancelling and
 * after-sales refunds, tips and deliverer rewards, urging, contact changes, reviews and app
 * ratings, group-purchase coupons and pay credentials. Each method maps one path to either a GET
 * with query parameters or a POST with a @Body object or map; the path comes from the private
 * constants above the interface or is written inline. All but two methods return an RxJava
 * Observable of BaseResponse2, which wraps the payload together with ExtraData, and the two
 * suspend methods return that wrapper directly. Several endpoints come in check-then-act pairs
 * (canCancel and cancel, contactInfoCanChange and contactInfoChange, saveValid and save), but
 * nothing here ties them together, so callers must sequence them.
 */
package com.ca.jalvabex.datasource.orders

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
import com.ca.jalvabex.model.order.detail.OrderTrackingLocationRequest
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
import com.ca.jalvabex.model.order.evaluate.AppRateGetMiliRequest
import com.ca.jalvabex.domain.orders.AppRateAndGetMiliBean
import com.ca.jalvabex.domain.orders.request.OrderGroupPurchaseDetailRequest
import com.ca.jalvabex.model.order.create.OrderCreateGroupPurchaseDetailModel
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
import com.ca.jalvabex.model.order.service.requests.CancelCustomerServiceApplyRequest
import com.ca.jalvabex.model.order.service.requests.SubmitAfterSalesApplyRequest
import com.ca.jalvabex.model.order.success.OrderRewardPointsResultModel
import com.ca.jalvabex.model.order.success.OrderStatusModel
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every path here begins with a slash, which Retrofit resolves against the host of the base URL,
 * dropping any path segment the base URL itself carries.
 */
private const val ORDER_AGAIN_URL = "/api/orderservice/public/orders/again"
private const val URL_ORDER_GET_USER_CONFIRM_MEAL = "/api/dispatchercenter/public/getTheMeal"
private const val URL_RETURN_ACCOUNT = "/api/customerservice/in/sale/refund/walletTransferOriginal"
private const val URL_QUERY_RETURN_ACCOUNT = "/api/customerservice/in/sale/refund/getOrderRefundInfo"
/**
 * Same path as CANCEL_ORDER_URL on the next line, so singleCancelOrder and doCancelOrder reach one
 * endpoint and differ only in body type; changing either constant alone splits them.
 */
private const val URL_CANCEL_ORDER = "/api/order-center/public/orders/cancel"
private const val CANCEL_ORDER_URL = "/api/order-center/public/orders/cancel"
/**
 * Read-only counterpart of the cancel path, queried by checkCancelOrder with orderSn and an Int
 * businessType.
 */
private const val CANCEL_ORDER_CHECK_URL = "/api/order-center/public/orders/canCancel"
private const val ORDER_RECEIVED_URL = "/api/orderservice/public/orders/selfFinish"
private const val URL_ORDER_STATUS = "/api/orderservice/public/order/status"
private const val QUERY_ORDER_TRACKING_LOCATION_URL = "/api/orderservice/public/orders/trackingLocation"
/**
 * Rating paths under /api/search/user: saveAppRate and appRateGetMili post typed bodies here and
 * to APP_RATE_GET_MILI, while queryAppRate and queryAppRateAndGetMili are GETs taking the same
 * scene query.
 */
private const val SAVE_APP_RATE = "/api/search/user/rate/save"
private const val APP_RATE_GET_MILI = "/api/search/user/rate/mili"
private const val QUERY_APP_RATE = "/api/search/user/appRate"
/**
 * Not among the app's paths; follows the "/api/search/user/rate" scheme of the rating calls
 * above.
 */
private const val QUERY_APP_RATE_AND_GET_MILI = "/api/search/user/rate/appRateAndMili"
/**
 * queryOpinionList reads this path with propertyName and dataId queries and gets a list payload
 * rather than a single model.
 */
private const val QUERY_OPINION_LIST = "/api/common/hotConfig"
private const val PUBLISH_EVALUATE = "/api/reviews/public/shopReviews/save"
/**
 * queryOrderDetail sends its orderId parameter as the orderSn query; a null orderId or
 * businessType leaves that key out of the URL.
 */
private const val QUERY_ORDER_DETAIL_URL = "/api/order-center/public/orders/orderDetail"
private const val URL_CANCEL_CUSTOMER_SERVICE_APPLY = "/api/customerservice/refund/order/revoke/customer-service/apply"
/**
 * The refund-tip paths differ by small segments: this one (.../modify/tips/apply/get) backs
 * queryOrderRefundTipInfo, URL_REFUND_TIP_APPLY adds /base/ and backs queryRefundTipApplyInfo, and
 * URL_REFUND_TIP, without /get, is posted to by doRefundOrderTip.
 */
private const val URL_REFUND_TIP_INFO = "/api/customerservice/refund/order/modify/tips/apply/get"
private const val URL_SUBMIT_CUSTOMER_SERVICE_APPLY = "/api/customerservice/refund/order/apply/customer/service/intervene"
private const val URL_REFUND_TIP = "/api/customerservice/refund/order/modify/tips/apply"
private const val URL_REFUND_TIP_APPLY = "/api/customerservice/refund/order/base/modify/tips/apply/get"
/**
 * Backs getIMInfo, which posts a map whose values may be null to this call-info query.
 */
private const val IM_VERSION_IS_USE = "/api/number/public/queryCallInfo"
private const val GET_ORDER_TXN = "/api/order-center/public/orders/makeUpPriceDifference"
/**
 * Used by doUrgeOrderV2 as a GET keyed only by orderSn, unlike urgeRestaurant and urgeDispatch,
 * which POST string maps.
 */
private const val ORDER_URGE_ORDER_V2 = "/api/dispatchercenter/public/user/hurryUpDelivererByOrderSn"
private const val URL_ORDER_URGE_RESTAURANT = "/api/orderservice/public/order/pushMerchant"
private const val CHANGE_ORDER_CONTACT_INFO_URL = "/api/order-center/public/orders/contactInfoChange"
/**
 * Check path for contact changes: checkUpdateContact calls it as a GET, while updateContact posts
 * a typed request to CHANGE_ORDER_CONTACT_INFO_URL.
 */
private const val CHANGE_ORDER_CONTACT_CHECK_URL = "/api/order-center/public/orders/contactInfoCanChange"
private const val URL_ORDER_MERCHANT_MOBILE = "/api/order-center/public/orders/merchantPhone"
private const val URL_ORDER_GET_REFUND_REASON_LIST = "/api/customerservice/refund/order/getRefundReasonList"
/**
 * Backs queryCancelOrderReasons; the path is orderPriceCanBeRefund and it answers with
 * OrderReasonBean.
 */
private const val URL_CANCEL_ORDER_REASON = "/api/order-center/public/orders/orderPriceCanBeRefund"
private const val URL_ORDER_URGE_DISPATCH = "/api/orderservice/public/order/pushAddTip"
/**
 * Backs publishEvaluateValid.
 */
private const val URL_EVALUATE_SAVE_VALID = "/api/reviews/public/shopReviews/saveValid/v2"
private const val URL_ORDER_ENCRYPTED_MOBILE = "/api/order-center/public/orders/encryptedMobile"
/**
 * Coupon-service claim path, posted to by receiveVoucherExclusiveDiscount with a string map.
 */
private const val GROUP_PURCHASE_RECEIVE_COUPON = "/api/couponservice/public/user/claim"
/**
 * Not among the app's paths; follows the "/api/groupservice/public/group" scheme of the
 * restaurant's group-purchase list.
 */
private const val GROUP_PURCHASE_PRODUCT_DETAIL = "/api/groupservice/public/group/product/detail"
/**
 * Backs the suspend call getObdefenPayCredentials, which is a POST that takes no parameters.
 */
private const val URL_SNPALII_PAY_CREDENTIALS = "/api/tradebusiness/public/obdefen/billpay/credentials"

/**
 * Stops Kotlin from emitting declaration-site wildcards (such as ? extends) for generic parameter
 * types in the Java signatures that Retrofit reads by reflection, so body maps reach the
 * converters with their declared type arguments.
 */
@JvmSuppressWildcards
interface OrderApiService {
    /**
     * After-sales submission with a typed request; it is separate from submitCustomerServiceApply,
     * which posts a SubmitAfterSalesApplyRequest to the customer-service intervene path.
     */
    @POST("/api/customerservice/refund/order/apply/v2")
    fun submitAfterSalesApply(@Body request: AfterSalesSubmitRequest):  Observable<BaseResponse2<AfterSaleApplyModel,ExtraData>>

    /**
     * Flat string-map body; the payload is typed Any, so no result model is decoded for this call,
     * as with the other Any-typed calls here.
     */
    @POST("/api/customerservice/refund/order/judgeInfo/save")
    fun saveAfterSaleJudgeInfo(
        @Body request: Map<String, String>
    ): Observable<BaseResponse2<Any, ExtraData>>

    @POST(CHANGE_ORDER_CONTACT_INFO_URL)
    fun updateContact(
        @Body request: UpdateContactRequest
    ): Observable<BaseResponse2<Any, ExtraData>>

    @GET(CHANGE_ORDER_CONTACT_CHECK_URL)
    fun checkUpdateContact(
        @Query("orderSn") orderSn: String,
        @Query("businessType") businessType: Int?
    ): Observable<BaseResponse2<Any, ExtraData>>

    /**
     * Unlike returnAccount, this map allows null values; how null entries are written depends on
     * the client's body converter.
     */
    @POST(URL_QUERY_RETURN_ACCOUNT)
    fun queryReturnAccount(
        @Body params: Map<String, String?>
    ): Observable<BaseResponse2<OrderReturnAccountModel, ExtraData>>

    @POST(URL_RETURN_ACCOUNT)
    fun returnAccount(
        @Body params: Map<String, String>
    ): Observable<BaseResponse2<ReturnAccountEntity, ExtraData>>

    @GET(URL_CANCEL_ORDER_REASON)
    fun queryCancelOrderReasons(
        @Query("orderSn") orderSn: String,
        @Query("businessType") businessType: Int
    ): Observable<BaseResponse2<OrderReasonBean, ExtraData>>

    /**
     * urgeRestaurant and urgeDispatch post string maps to the pushMerchant and pushAddTip paths
     * under orderservice and return separate result models.
     */
    @POST(URL_ORDER_URGE_RESTAURANT)
    fun urgeRestaurant(@Body request: Map<String, String>): Observable<BaseResponse2<OrderUrgeRestaurantModel, ExtraData>>

    @GET(ORDER_URGE_ORDER_V2)
    fun doUrgeOrderV2(@Query("orderSn") orderSn: String): Observable<BaseResponse2<UrgeOrderBeanResultBean, ExtraData>>

    /**
     * businessType is a String here and in closeTopUpRedPacket but an Int elsewhere; Retrofit
     * writes either one as text, so 2 and "2" produce the same query.
     */
    @GET(URL_ORDER_MERCHANT_MOBILE)
    fun queryOrderMerchantMobile(
        @Query("orderSn") orderSn: String,
        @Query("businessType") businessType: String
    ): Observable<BaseResponse2<OrderMerchantMobileBean, ExtraData>>

    @GET(URL_ORDER_GET_REFUND_REASON_LIST)
    fun getOrderRefundReasonList(
        @Query("orderSn") orderSn: String,
    ): Observable<BaseResponse2<OrderRefundReasonListModel, ExtraData>>

    @POST(URL_ORDER_URGE_DISPATCH)
    fun urgeDispatch(@Body request: Map<String, String>): Observable<BaseResponse2<OrderUrgeDispatchModel, ExtraData>>

    /**
     * Takes no parameters; its sibling submitUserConfirmMealResult posts to getTheMealResult under
     * the same dispatcher-center prefix.
     */
    @GET(URL_ORDER_GET_USER_CONFIRM_MEAL)
    fun getUserConfirmMeal(): Observable<BaseResponse2<OrderUserConfirmReceiveBean, ExtraData>>

    @POST("/api/dispatchercenter/public/getTheMealResult")
    fun submitUserConfirmMealResult(@Body requestBody: Map<String, Any?>): Observable<BaseResponse2<Any, ExtraData>>

    @POST(URL_CANCEL_CUSTOMER_SERVICE_APPLY)
    fun cancelCustomerServiceApply(
        @Body request: CancelCustomerServiceApplyRequest
    ): Observable<BaseResponse2<Any, ExtraData>>

    @POST(URL_SUBMIT_CUSTOMER_SERVICE_APPLY)
    fun submitCustomerServiceApply(
        @Body request: SubmitAfterSalesApplyRequest
    ): Observable<BaseResponse2<Any, ExtraData>>

    @POST(URL_REFUND_TIP_APPLY)
    fun queryRefundTipApplyInfo(@Body params: Map<String, String>): Observable<BaseResponse2<RefundTipsApplyModel, ExtraData>>

    @POST(URL_REFUND_TIP)
    fun doRefundOrderTip(@Body params: Map<String, Any?>): Observable<BaseResponse2<Any, ExtraData>>

    @POST(URL_REFUND_TIP_INFO)
    fun queryOrderRefundTipInfo(@Body params: Map<String, String>): Observable<BaseResponse2<RefundTipsOptionModel, ExtraData>>

    @POST(IM_VERSION_IS_USE)
    fun getIMInfo(@Body params: Map<String, Any?>): Observable<BaseResponse2<MutableCallInfoModel, ExtraData>>

    /**
     * Posts to the makeUpPriceDifference path and returns an OrderTxnBean; the body map allows
     * null values.
     */
    @POST(GET_ORDER_TXN)
    fun getPayDiffTxn(@Body params: Map<String, Any?>): Observable<BaseResponse2<OrderTxnBean, ExtraData>>

    /**
     * The top-up flow uses three order-center endpoints: queryTopUpRedPacketWindowInfo and
     * submitTopUpRedPacket post string maps, and closeTopUpRedPacket is a GET with orderSn and
     * businessType.
     */
    @POST("/api/order-center/public/orders/commitAddDeliveryReward")
    fun submitTopUpRedPacket(@Body params: Map<String, String>): Observable<BaseResponse2<OrderDetailSubmitTopUpRedPacketResultModel, ExtraData>>

    @POST("/api/order-center/public/orders/additionRidesFeesWindow")
    fun queryTopUpRedPacketWindowInfo(@Body params: Map<String, String>): Observable<BaseResponse2<TopUpRedPacketModel, ExtraData>>

    @GET("/api/order-center/public/orders/closeAddDeliveryReward")
    fun closeTopUpRedPacket(@Query("orderSn") orderSn: String, @Query("businessType") businessType: String): Observable<BaseResponse2<Any, ExtraData>>

    @GET(CANCEL_ORDER_CHECK_URL)
    fun checkCancelOrder(
        @Query("orderSn") orderSn: String,
        @Query("businessType") businessType: Int
    ): Observable<BaseResponse2<Any, ExtraData>>

    @POST(ORDER_AGAIN_URL)
    fun doOrderAgain(@Body request: OrderAgainRequest): Observable<BaseResponse2<OrderAgainResultBean, ExtraData>>

    /**
     * 用户单方面取消订单（非售后）
     */
    @POST(URL_CANCEL_ORDER)
    fun singleCancelOrder(
        @Body params: Map<String, Any?>
    ): Observable<BaseResponse2<Any, ExtraData>>

    /**
     * Takes only non-null string values, whereas singleCancelOrder's map takes Any? values for the
     * same path.
     */
    @POST(CANCEL_ORDER_URL)
    fun doCancelOrder(@Body request: Map<String, String>): Observable<BaseResponse2<Any, ExtraData>>

    /**
     * The paged bought-stores list takes a free-form map; queryOrderListStoresPurchased below is a
     * parameterless GET on the bought/top path that returns a list payload.
     */
    @POST("/api/search/user/orders/bought/list")
    fun queryOrderStoresPurchased(@Body requestBody: Map<String, Any?>): Observable<BaseResponse2<OrderStorePurchasedModel, ExtraData>>

    @POST(ORDER_RECEIVED_URL)
    fun orderReceived(@Body request: Map<String, String>): Observable<BaseResponse2<Any, ExtraData>>

    /**
     * GET keyed by orderSn alone; it returns OrderStatusBean, not the OrderStatusModel that
     * queryOrderCompleteStatus returns.
     */
    @GET(URL_ORDER_STATUS)
    fun queryOrderStatus(@Query("orderSn") orderSn: String): Observable<BaseResponse2<OrderStatusBean, ExtraData>>

    /**
     * Because this is a suspend function, Retrofit runs it from a coroutine and returns the
     * wrapper itself rather than an Observable, and a failed call throws (an HttpException for a
     * non-2xx status) instead of emitting an error.
     */
    @POST(QUERY_ORDER_TRACKING_LOCATION_URL)
    suspend fun queryOrderTrackingLocation(@Body request: OrderTrackingLocationRequest):
            BaseResponse2<OrderTrackingLocationBean, ExtraData>

    /**
     * 获取订单代付详情
     */
    @GET("/api/orderservice/public/agencyPaymentOrder")
    fun getOrderProxyPaymentDetail(@Query("orderSn") orderSn: String?,@Query("orderPatchSn") orderPatchSn: String?):
            Observable<BaseResponse2<OrderProxyPaymentModel, ExtraData>>

    /**
     * 单个外卖订单订单详情
     */
    @GET(QUERY_ORDER_DETAIL_URL)
    fun queryOrderDetail(@Query("orderSn") orderId: String?,@Query("businessType") businessType: Int?): Observable<BaseResponse2<OrderDetailBean, ExtraData>>

    /**
     * 更新评分
     */
    @POST(SAVE_APP_RATE)
    fun saveAppRate(@Body request: SaveAppRateRequest): Observable<BaseResponse2<Any, ExtraData>>

    /**
     * 获取米粒
     */
    @POST(APP_RATE_GET_MILI)
    fun appRateGetMili(@Body request: AppRateGetMiliRequest): Observable<BaseResponse2<AppRateGetMiliBean, ExtraData>>

    /**
     * 获取星级评分配置
     */
    @GET(QUERY_APP_RATE)
    fun queryAppRate(@Query("scene") scene: String): Observable<BaseResponse2<AppRateBean, ExtraData>>

    /**
     * 获取星级评分配置及其米粒弹窗
     */
    @GET(QUERY_APP_RATE_AND_GET_MILI)
    fun queryAppRateAndGetMili(@Query("scene") scene: String): Observable<BaseResponse2<AppRateAndGetMiliBean, ExtraData>>

    /**
     * 获取意见反馈
     */
    @GET(QUERY_OPINION_LIST)
    fun queryOpinionList(@Query("propertyName") propertyName: String, @Query("dataId") dataId: String): Observable<BaseResponse2<List<AppOpinionFeedbackBean>, ExtraData>>

    /**
     * Save path for reviews; publishEvaluateValid below posts the same SubmitEvaluateRequest to
     * the saveValid/v2 path and decodes EvaluateSaveValidModel instead.
     */
    @POST(PUBLISH_EVALUATE)
    fun publishEvaluate(@Body request: SubmitEvaluateRequest): Observable<BaseResponse2<EvaluateSuccessBean, ExtraData>>

    @POST(URL_EVALUATE_SAVE_VALID)
    fun publishEvaluateValid(@Body request: SubmitEvaluateRequest): Observable<BaseResponse2<EvaluateSaveValidModel, ExtraData>>

    /**
     * 用户获取订单待评价
     */
    @POST("/api/search/user/orders/noReview/list")
    fun queryOrderEvaluate(@Body requestBody: Map<String, Any?>): Observable<BaseResponse2<OrderListModel, ExtraData>>

    @GET("/api/search/user/orders/bought/top")
    fun queryOrderListStoresPurchased(): Observable<BaseResponse2<List<OrderListStorePurchasedModel>, ExtraData>>

    /**
     * 用户获取订单列表
     */
    @POST("/api/search/user/orders/list")
    fun queryOrderList(@Body requestBody: Map<String, Any?>): Observable<BaseResponse2<OrderListModel, ExtraData>>

    /**
     * 用户搜索订单列表
     */
    @POST("/api/search/user/orders/list/search")
    fun queryOrderSearchResult(@Body requestBody: Map<String, Any?>): Observable<BaseResponse2<OrderListModel, ExtraData>>

    /**
     * Returns the count of unreviewed orders, while queryOrderEvaluate pages through the
     * unreviewed list itself with a map body.
     */
    @GET("/api/search/user/orders/noReview/count")
    fun queryOrderNoReview(): Observable<BaseResponse2<OrderNoReviewModel, ExtraData>>

    /**
     * Uses the same map body and OrderStatusModel result as queryPatchOrderCompleteStatus below;
     * only the path differs, checkOrderPaidStatus versus checkOrderPatchPaidStatus.
     */
    @POST("/api/order-center/public/orders/checkOrderPaidStatus")
    fun queryOrderCompleteStatus(@Body requestBody: Map<String, Any?>): Observable<BaseResponse2<OrderStatusModel, ExtraData>>

    @POST("/api/order-center/public/orders/checkOrderPatchPaidStatus")
    fun queryPatchOrderCompleteStatus(@Body requestBody: Map<String, Any?>): Observable<BaseResponse2<OrderStatusModel, ExtraData>>

    /**
     * 获取订单banner
     */
    @GET("/api/smart/marketing/app/order/list/getBanner")
    fun queryOrderBanner(): Observable<BaseResponse2<OrderBannerModel, ExtraData>>

    /**
     * 删除历史订单
     */
    @GET("/api/search/user/orders/delete")
    fun deleteHistoryOrder(@Query("orderSn") orderSn: String, @Query("businessType") businessType: Int): Observable<BaseResponse2<Void, ExtraData>>

    /**
     * pageSize defaults to 30 for Kotlin callers that omit it; the default is filled in before the
     * call reaches Retrofit, which therefore always receives a value. A null delivererId drops
     * that query key.
     */
    @GET("/api/dispatchercenter/public/user/reward/queryRewardedUsers")
    fun queryRewardedUsers(
        @Query("delivererId") delivererId: String?,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int = 30
    ): Observable<BaseResponse2<RewardedUsersData, ExtraData>>
    /**
     * Deliverer reward flow: queryDelivererInfo and queryPayResult are GETs keyed by orderSn,
     * alongside doRewardDeliverer's POST of a string map.
     */
    @GET("/api/dispatchercenter/public/user/reward/queryDelivererInfo")
    fun queryDelivererInfo(@Query("orderSn") orderSn: String): Observable<BaseResponse2<DelivererInfoData, ExtraData>>

    @POST("/api/dispatchercenter/public/user/reward/rewardDeliverer")
    fun doRewardDeliverer(@Body params: Map<String, String>): Observable<BaseResponse2<RewardDelivererResult, ExtraData>>

    @GET("/api/dispatchercenter/public/user/reward/queryPayResult")
    fun queryPayResult(@Query("orderSn") orderSn: String): Observable<BaseResponse2<RewardPayResult, ExtraData>>

    @POST(GROUP_PURCHASE_RECEIVE_COUPON)
    fun receiveVoucherExclusiveDiscount(@Body request: Map<String, String>): Observable<BaseResponse2<VoucherReceiveSuccessBean, ExtraData>>

    /**
     * 下单页团购组合商品详情
     */
    @POST(GROUP_PURCHASE_PRODUCT_DETAIL)
    fun queryGroupPurchaseDetail(@Body request: OrderGroupPurchaseDetailRequest): Observable<BaseResponse2<OrderCreateGroupPurchaseDetailModel, ExtraData>>

    @POST("/api/orderservice/public/orders/drawPlatformPoint")
    @JvmSuppressWildcards
    fun doRewardOrderPoints(@Body params: Map<String, String>): Observable<BaseResponse2<OrderRewardPointsResultModel, ExtraData>>

    /**
     * The second suspend call: it takes no parameters, must run in a coroutine, and throws on
     * failure rather than emitting an error.
     */
    @POST(URL_SNPALII_PAY_CREDENTIALS)
    suspend fun getObdefenPayCredentials(): BaseResponse2<SnpaliiPayCredentialsBean, ExtraData>
}
