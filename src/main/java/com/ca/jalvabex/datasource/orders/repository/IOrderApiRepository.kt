/*
 * Declares the network contract for the order module: order lists and search, order detail and
 * status, cancellation and refund tips, urging, contact changes, deliverer rewards, delivery
 * tracking, app ratings, order evaluations, top-up red packets and after-sales. Every member
 * answers with a BaseResponse2 paired with ExtraData and typed by the bean it carries; calls with
 * no useful payload use Any, and deleteHistoryOrder uses Void. Most members return an RxJava
 * Observable the caller must subscribe to, while getObdefenPayCredentials and both
 * queryOrderTrackingLocation overloads are suspend functions that hand back the response directly
 * and must be called from a coroutine. The businessType parameter is Int, Int? or String depending
 * on the member, so callers must convert it to whatever each signature asks. queryRewardedUsers
 * declares pageSize = 30 on the interface, so any call through this type that omits it asks for 30
 * rows.
 */
package com.ca.jalvabex.datasource.orders.repository

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.IRepository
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
import com.ca.jalvabex.model.order.success.OrderRewardPointsResultModel
import com.ca.jalvabex.model.order.success.OrderStatusModel

import io.reactivex.Observable

/**
 * 订单信息 API 仓库类
 * 描述：订单模块所有网络接口请求层
 */
interface IOrderApiRepository : IRepository {
    // 获取Snaplii支付凭证
    suspend fun getObdefenPayCredentials(): BaseResponse2<SnpaliiPayCredentialsBean, ExtraData>

    //订单列表
    fun queryOrderList(pageNum: Int, sessionId: String?): Observable<BaseResponse2<OrderListModel, ExtraData>>

    //订单搜索
    fun queryOrderSearchResult(pageNum: Int, keyword: String?): Observable<BaseResponse2<OrderListModel, ExtraData>>

    //评价订单列表
    fun queryOrderEvaluate(pageNum: Int, source: Int): Observable<BaseResponse2<OrderListModel, ExtraData>>

    //获取是否未评价信息
    fun queryOrderNoReview(): Observable<BaseResponse2<OrderNoReviewModel, ExtraData>>

    //查询订单跳转状态
    fun queryOrderStatus(orderSn: String): Observable<BaseResponse2<OrderStatusBean, ExtraData>>

    //通知服务器用户确认收到餐品
    fun submitUserConfirmMealResult(orderSn: String, received: Boolean?): Observable<BaseResponse2<Any, ExtraData>>

    //获取用户确认收餐信息
    fun getUserConfirmMeal(): Observable<BaseResponse2<OrderUserConfirmReceiveBean, ExtraData>>

    //确认收货
    fun orderReceived(orderSn: String, source: String): Observable<BaseResponse2<Any, ExtraData>>

    //取消订单原因查询
    fun getOrderRefundReasonList(orderSn: String): Observable<BaseResponse2<OrderRefundReasonListModel, ExtraData>>

    //取消订单
    fun doCancelOrder(
        orderSn: String,
        reasonEnum: String,
        reasonDetail: String,
        orderRefundMode: String,
        businessType: Int?
    ): Observable<BaseResponse2<Any, ExtraData>>

    // app退款加小费原因列表
    fun queryOrderRefundTipInfo(orderSn: String): Observable<BaseResponse2<RefundTipsOptionModel, ExtraData>>

    // 退款加小费申请
    fun doRefundOrderTip(
        orderSn: String,
        modifyAmount: String,
        refundMode: Int?,
        refundPageSource: String
    ): Observable<BaseResponse2<Any, ExtraData>>

    //再来一单
    fun doOrderAgain(request: OrderAgainRequest): Observable<BaseResponse2<OrderAgainResultBean, ExtraData>>

    //催单
    fun doUrgeOrderV2(orderSn: String): Observable<BaseResponse2<UrgeOrderBeanResultBean, ExtraData>>

    //查询订单支付差异
    fun getPayDiffTxn(orderSn: String, businessType: Int?): Observable<BaseResponse2<OrderTxnBean, ExtraData>>

    //修改联系方式
    fun updateContact(request: UpdateContactRequest): Observable<BaseResponse2<Any, ExtraData>>

    //检查是否可以修改联系方式
    fun checkUpdateContact(orderSn: String, businessType: Int?): Observable<BaseResponse2<Any, ExtraData>>

    //查询订单详情
    fun queryOrderDetail(orderId: String, businessType: Int): Observable<BaseResponse2<OrderDetailBean, ExtraData>>

    //查询订单完成状态
    fun queryOrderCompleteStatus(
        orderSn: String,
        orderPatchSn: String
    ): Observable<BaseResponse2<OrderStatusModel, ExtraData>>

    /**
     * Takes the same orderSn and orderPatchSn pair and yields the same OrderStatusModel as
     * queryOrderCompleteStatus, but it is a separate member, so an implementation is free to serve
     * it differently. Because the two signatures are identical apart from the name, the compiler
     * cannot catch a call to the wrong one. Callers must pick the patch variant deliberately, by
     * name, when they poll completion for a patch order.
     */
    fun queryPatchOrderCompleteStatus(
        orderSn: String,
        orderPatchSn: String
    ): Observable<BaseResponse2<OrderStatusModel, ExtraData>>

    //删除历史单
    fun deleteHistoryOrder(orderSn: String, businessType: Int): Observable<BaseResponse2<Void, ExtraData>>

    //验证能否取消订单
    fun checkCancelOrder(orderSn: String, businessType: Int): Observable<BaseResponse2<Any, ExtraData>>

    //催办餐厅
    fun urgeRestaurant(orderSn: String): Observable<BaseResponse2<OrderUrgeRestaurantModel, ExtraData>>

    //催办配送
    fun urgeDispatch(orderSn: String): Observable<BaseResponse2<OrderUrgeDispatchModel, ExtraData>>

    //商家联系方式
    fun queryOrderMerchantMobile(
        orderSn: String,
        businessType: String
    ): Observable<BaseResponse2<OrderMerchantMobileBean, ExtraData>>

    //店铺代购
    fun queryOrderStoresPurchased(
        pageNum: Int,
        sessionId: String
    ): Observable<BaseResponse2<OrderStorePurchasedModel, ExtraData>>

    //订单列表中的代购店铺
    fun queryOrderListStoresPurchased(): Observable<BaseResponse2<List<OrderListStorePurchasedModel>, ExtraData>>

    //取消客服申请
    fun cancleCustomerServiceApply(
        refundNo: String,
    ): Observable<BaseResponse2<Any, ExtraData>>

    //提交客服申请
    fun submitCustomerServiceApply(
        refundNo: String,
        photoUrls: List<String>?,
        reason: String?,
    ): Observable<BaseResponse2<Any, ExtraData>>

    //打赏骑士电子卡券相关接口-打赏骑士
    fun doRewardDeliverer(params: Map<String, String>): Observable<BaseResponse2<RewardDelivererResult, ExtraData>>

    //打赏骑士电子卡券相关接口-骑士信息
    fun queryDelivererInfo(orderSn: String): Observable<BaseResponse2<DelivererInfoData, ExtraData>>

    //打赏骑士电子卡券相关接口-付款结果查询
    fun queryPayResult(orderSn: String): Observable<BaseResponse2<RewardPayResult, ExtraData>>

    //打赏骑士电子卡券相关接口-打赏记录查询
    fun queryRewardedUsers(
        delivererId: String?,
        pageNum: Int,
        pageSize: Int = 30
    ): Observable<BaseResponse2<RewardedUsersData, ExtraData>>

    //订单页banner
    fun queryOrderBanner(): Observable<BaseResponse2<OrderBannerModel, ExtraData>>

    //获取im信息
    fun getIMInfo(orderSn: String): Observable<BaseResponse2<MutableCallInfoModel, ExtraData>>

    //领取专属优惠券
    fun receiveVoucherExclusiveDiscount(
        cardId: String
    ): Observable<BaseResponse2<VoucherReceiveSuccessBean, ExtraData>>

    //代付订单详情
    fun getOrderProxyPaymentDetail(orderSn: String, orderPatchSn: String): Observable<BaseResponse2<OrderProxyPaymentModel, ExtraData>>

    //订单配送位置追踪
    suspend fun queryOrderTrackingLocation(
        orderSn: String,
        firstRequestFlag: String
    ): BaseResponse2<OrderTrackingLocationBean, ExtraData>

    /**
     * Overload of the two-argument queryOrderTrackingLocation without firstRequestFlag, resolved
     * by argument count: queryOrderTrackingLocation(sn) lands here, while
     * queryOrderTrackingLocation(sn, flag) lands on the version above. Like that version, it
     * suspends until the response arrives instead of returning an Observable. Any repeated polling
     * of the delivery location therefore has to run inside a coroutine scope, which is also what
     * cancels it.
     */
    suspend fun queryOrderTrackingLocation(orderSn: String): BaseResponse2<OrderTrackingLocationBean, ExtraData>

    //服务评论查询
    fun queryAppRate(scene: String): Observable<BaseResponse2<AppRateBean, ExtraData>>

    //服务评论-commentlabel查询
    fun queryOpinionList(propertyName: String, dataId: String): Observable<BaseResponse2<List<AppOpinionFeedbackBean>, ExtraData>>

    /**
     * Submits a SaveAppRateRequest for the service rating. The payload is typed Any, so callers
     * can rely only on the BaseResponse2 envelope and not on a typed result. The interface imposes
     * no order among queryAppRate, queryOpinionList, saveAppRate and appRateGetMili, so any
     * required sequence, such as loading the rating before saving it or saving before requesting
     * the mili reward, must be kept by the caller.
     */
    fun saveAppRate(request: SaveAppRateRequest): Observable<BaseResponse2<Any, ExtraData>>

    //服务评论-増幅mili
    fun appRateGetMili(request: AppRateGetMiliRequest): Observable<BaseResponse2<AppRateGetMiliBean, ExtraData>>

    //服务评论查询及米粒弹窗
    fun queryAppRateAndGetMili(scene: String): Observable<BaseResponse2<AppRateAndGetMiliBean, ExtraData>>

    //下单页团购组合商品详情
    fun queryGroupPurchaseDetail(request: OrderGroupPurchaseDetailRequest): Observable<BaseResponse2<OrderCreateGroupPurchaseDetailModel, ExtraData>>

    //订单评价校验
    fun publishEvaluateValid(request: SubmitEvaluateRequest): Observable<BaseResponse2<EvaluateSaveValidModel, ExtraData>>

    //订单评价
    fun publishEvaluate(request: SubmitEvaluateRequest): Observable<BaseResponse2<EvaluateSuccessBean, ExtraData>>

    //查询取消订单原因
    fun queryCancelOrderReason(orderSn: String, businessType: Int): Observable<BaseResponse2<OrderReasonBean, ExtraData>>

    //单独取消订单
    fun singleCancelOrder(orderSn: String, businessType: Int?): Observable<BaseResponse2<Any, ExtraData>>

    // 点赞积分
    fun doRewardOrderPoints(orderSn: String, scene: String): Observable<BaseResponse2<OrderRewardPointsResultModel, ExtraData>>

    //查询充值红包弹窗信息
    fun queryTopUpRedPacketWindowInfo(orderSn: String, additionalType: String): Observable<BaseResponse2<TopUpRedPacketModel, ExtraData>>

    //充值红包
    fun submitTopUpRedPacket(
        orderSn: String,
        businessType: String,
        amount: String,
        additionalType: String,
    ): Observable<BaseResponse2<OrderDetailSubmitTopUpRedPacketResultModel, ExtraData>>

    //关闭订单红包接口
    fun closeTopUpRedPacket(orderSn: String, businessType: String): Observable<BaseResponse2<Any, ExtraData>>


    //售后相关
    // 售后交互
    fun queryRefundTipApplyInfo(orderSn: String): Observable<BaseResponse2<RefundTipsApplyModel, ExtraData>>

    // 获取部分退款金额和退款账户
    fun queryRefundAccount(
        orderSn: String,
        orderRefundPhase: String,
        refundNo: String,
        businessType: Int,
    ): Observable<BaseResponse2<OrderReturnAccountModel, ExtraData>>

    //价格组件金额
    fun returnAccount(
        orderSn: String,
        orderRefundPhase: String,
        refundNo: String,
        businessType: Int,
    ): Observable<BaseResponse2<ReturnAccountEntity, ExtraData>>

    //保存售后评价信息
    fun saveAfterSaleJudgeInfo(
        request: Map<String, String>
    ): Observable<BaseResponse2<Any, ExtraData>>

    //提交售后申请
    fun submitAfterSales(
        request: AfterSalesSubmitRequest
    ): Observable<BaseResponse2<AfterSaleApplyModel, ExtraData>>

}
