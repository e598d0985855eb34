/*
 * Drives the order confirmation page: it runs the pre-order quote, creates the order, and steers
 * the user into payment and then the order-complete or order-list page. The view builds each
 * CreateOrderRequest, and the use cases below send it and report back through the
 * OrderCreateContact.View callbacks. Server business codes are mapped to view dialogs, and each
 * mapped code is kept out of the generic prompt by a bizCommonToast filter. A successful create
 * clears cached remark data, sends tracking events, then either queries the completion status
 * directly, opens the friend-pay page, or starts the payment SDK. The single repository instance
 * is shared by every use case and by the pre-pay service, so the view must be attached when it is
 * first touched.
 */
package com.ca.jalvabex.customer.app.p_order.create.presenter

import android.content.Context
import android.view.View
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.metrics.SentryMetricsV2
import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDK
import ca.jalvabex.android.payment.paymentsdkui.servieaction.PaymentPrePayService
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshDelegateManager
import ca.jalvabex.common.ktx.asActivity
import ca.jalvabex.common.ktx.ktxExecute2
import ca.jalvabex.common.ktx.ktxSilentExecute2
import ca.jalvabex.common.utils.UserInfoHolder
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.android.orders.common.ktx.OrderProxyPaymentPageSource
import com.ca.jalvabex.android.orders.create.view.IRequestParamsChecker
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.address_v2.cache.AddressCacheUtils
import com.ca.jalvabex.customer.app.analytics.adjust.event.AdjustConfirmOrderEventTracker
import com.ca.jalvabex.customer.app.analytics.firebase.FireBaseUtils
import com.ca.jalvabex.customer.app.analytics.firebase.event.FireBaseEventTracker
import com.ca.jalvabex.customer.app.order.model.ConfirmOrderParams
import com.ca.jalvabex.customer.app.order.model.OrderDetailEntity
import com.ca.jalvabex.customer.app.order.view.address.OrderAddressConstants
import com.ca.jalvabex.customer.app.p_order.create.OrderCreateContact
import com.ca.jalvabex.customer.app.p_order.create.metrics.CreateOrderMetrics
import com.ca.jalvabex.customer.app.p_order.create.model.PreOrderEntity
import com.ca.jalvabex.customer.app.p_order.create.model.PreOrderRequestContext
import com.ca.jalvabex.customer.app.p_order.create.repository.CreateOrderRepositoryImpl
import com.ca.jalvabex.customer.app.p_order.create.repository.ICreateOrderRepository
import com.ca.jalvabex.customer.app.p_order.create.usecase.CheckOrderAddressRequest
import com.ca.jalvabex.customer.app.p_order.create.usecase.CheckOrderAddressUseCase
import com.ca.jalvabex.customer.app.p_order.create.usecase.CreateOrderRequestModel
import com.ca.jalvabex.customer.app.p_order.create.usecase.CreateOrderUseCase
import com.ca.jalvabex.customer.app.p_order.create.usecase.GetOrderVoucherPromptUseCase
import com.ca.jalvabex.customer.app.p_order.create.usecase.LoadSelectedPayMethodCase
import com.ca.jalvabex.customer.app.p_order.create.usecase.LoadSelectedPayMethodRequestData
import com.ca.jalvabex.customer.app.p_order.create.usecase.PreOrderRequestModel
import com.ca.jalvabex.customer.app.p_order.create.usecase.PreOrderRequestUseCase
import com.ca.jalvabex.customer.app.p_order.create.usecase.SelectedPayMethodData
import com.ca.jalvabex.customer.app.p_order.create.view.OrderProxyPaymentActivity
import com.ca.jalvabex.customer.app.payment.helper.bean.PayDataBean
import com.ca.jalvabex.customer.business.gioTracker.OrderEventTracker
import com.ca.jalvabex.customer.databinding.OrderCreateActivityLayoutBinding
import com.ca.jalvabex.datasource.common.repository.CommonApiRepository
import com.ca.jalvabex.datasource.orders.repository.OrderApiRepository
import com.ca.jalvabex.datasource.restaurant.repository.RestaurantApiRepository
import com.ca.jalvabex.datastore.order.OrderRemarkMemoryCacheUtil
import com.ca.jalvabex.domain.common.ReportGrafanaMetricUseCase
import com.ca.jalvabex.domain.common.request.ReportGrafanaMetricRequest
import com.ca.jalvabex.domain.orders.QueryOrderCompleteStatusCase
import com.ca.jalvabex.domain.orders.QueryOrderCompleteStatusRequest
import com.ca.jalvabex.domain.orders.ReceiveVoucherExclusiveDiscountUseCase
import com.ca.jalvabex.domain.restaurant.DeleteMiniShopCartGoodsRequest
import com.ca.jalvabex.domain.restaurant.DeleteMiniShopCartGoodsUseCase
import com.ca.jalvabex.customer.app.address_v2.cache.LocationStateEnum
import com.ca.jalvabex.customer.app.p_order.create.model.OrderAgencyPayType
import com.ca.jalvabex.customer.app.order.model.OrderTipEntityV2
import com.ca.jalvabex.model.order.create.request.CreateOrderRequest
import com.ca.jalvabex.model.order.create.request.CreateOrderRequestDsl
import com.ca.jalvabex.model.order.create.request.reerectionPackageId
import com.ca.jalvabex.customer.app.orderdetail.model.OrderTxnBean
import com.ca.jalvabex.model.order.success.OrderPaySuccessModel
import jalvabex.common.android.prompt.toast.FTToast
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * confirmOrderParams supplies the rTraceId/gTraceId sent with every quote and create request, and
 * the addressType used for the pickup-style check. When it is null, the trace ids go out as null
 * and the pickup check gets a null addressType.
 */
class OrderCreatePresenter(
    private val confirmOrderParams: ConfirmOrderParams?
) : BasePresenter<OrderCreateContact.View>(), OrderCreateContact.Presenter {
    /**
     * Lazily built on first use with view!!, so the first access while no view is attached throws.
     * Every use case below shares this one instance, and so does getPaymentPrePayService.
     */
    private val repository: ICreateOrderRepository by lazy {
        CreateOrderRepositoryImpl(activity = view!!.pageActivity)
    }
    private val orderRepository by lazy {
        OrderApiRepository()
    }
    private val restaurantRepository by lazy {
        RestaurantApiRepository()
    }
    private val commonApiRepository by lazy {
        CommonApiRepository()
    }

    /**
     * Each use case is created on first access with the lifecycle owner available at that moment,
     * and that same instance is reused for every later call. This matters because flags such as
     * showLoading and the pending disposable live on the instance.
     */
    private val queryPreOrderCase: PreOrderRequestUseCase by lazy {
        PreOrderRequestUseCase(repository, getLifecycleOwnerCompat())
    }
    private val orderVoucherPromptCase: GetOrderVoucherPromptUseCase by lazy {
        GetOrderVoucherPromptUseCase(repository, getLifecycleOwnerCompat())
    }
    private val checkOrderAddressCase: CheckOrderAddressUseCase by lazy {
        CheckOrderAddressUseCase(repository, getLifecycleOwnerCompat())
    }
    private val createOrderCase: CreateOrderUseCase by lazy {
        CreateOrderUseCase(repository, getLifecycleOwnerCompat())
    }
    private val loadSelectedPayMethodCase: LoadSelectedPayMethodCase by lazy {
        LoadSelectedPayMethodCase(getLifecycleOwnerCompat(), repository)
    }
    /**
     * 查询订单完成状态
     * */
    private val queryOrderCompleteStatusCase: QueryOrderCompleteStatusCase by lazy {
        QueryOrderCompleteStatusCase(orderRepository, getLifecycleOwnerCompat())
    }
    /**
     * 【订单创建页】领取后台配置的券累计高雷卷
     * */
    private val receiveVoucherExclusiveDiscountCase by lazy {
        ReceiveVoucherExclusiveDiscountUseCase(getLifecycleOwnerCompat(), orderRepository)
    }
    /**
     * 删除购物车错误商品
     * */
    private val deleteMiniShopCartGoodsUseCase by lazy {
        DeleteMiniShopCartGoodsUseCase(getLifecycleOwnerCompat(), restaurantRepository)
    }

    private val reportGrafanaMetricUseCase by lazy {
        ReportGrafanaMetricUseCase(getLifecycleOwnerCompat(), commonApiRepository)
    }

    /**
     * Contract entry point. It does nothing when the view is detached. Otherwise it builds the
     * request from shippingType, lets requestDsl adjust it, applies reerectionPackageId(), and
     * hands off to the overload below.
     */
    override fun requestPreOrder(
        showLoading: Boolean,
        shippingType: Int,
        shouldCheckAddress: Boolean,
        preOrderRequestContext: PreOrderRequestContext?,
        onSuccessCallBack: ((PreOrderEntity) -> Unit)?,
        onErrorCallBack: ((bizCode: Int?, errorMsg: String?) -> Unit)?,
        requestDsl: ((CreateOrderRequestDsl) -> Unit)?
    ) {
        view?.run {
            val requestParams = buildOrderRequest(shippingType).apply {
                requestDsl?.invoke(this)
            }
            requestPreOrder(
                showLoading,
                shouldCheckAddress,
                preOrderRequestContext,
                onSuccessCallBack,
                onErrorCallBack,
                requestParams.reerectionPackageId()
            )
        }
    }

    /**
     * Sends the pre-order quote request and routes the outcome. Success goes to
     * onLoadPreOrderSuccess, an optional address check and then the caller's callback. Business
     * codes go to their matching dialogs, and transport errors go to onLoadPreOrderFailed.
     */
    fun requestPreOrder(
        showLoading: Boolean = true,
        shouldCheckAddress: Boolean,
        preOrderRequestContext: PreOrderRequestContext? = null,
        onSuccessCallBack: ((PreOrderEntity) -> Unit)?,
        onErrorCallBack: ((bizCode: Int?, errorMsg: String?) -> Unit)? = null,
        requestEntity: CreateOrderRequest
    ) {
        // With no shipping_type on the request, it returns before any network call, and neither
        // callback is invoked.
        val shippingType = requestEntity.shipping_type ?: return
        // showLoading lives on the shared use case, so it is set again on every call. Otherwise
        // the previous call's value would carry over.
        queryPreOrderCase.showLoading = showLoading
        queryPreOrderCase.ktxExecute2 {
            request = PreOrderRequestModel(
                request = requestEntity,
                rTraceId = confirmOrderParams?.getrTraceId(),
                gTraceId = confirmOrderParams?.getgTraceId(),
                shippingType = requestEntity.shipping_type,
                bulkSn = requestEntity.bulkSn
            )
            // The response metric is recorded before the null check, so an empty body is still
            // measured. It then ends in onLoadPreOrderFailed.
            onSuccess = { response ->
                CreateOrderMetrics.metricsPreOrderResponse(response?.data)
                response?.data?.let {
                    view?.onLoadPreOrderSuccess(
                        it,
                        requestEntity.paymentType,
                        preOrderRequestContext = preOrderRequestContext
                    )
                    // The address check runs after the view has rendered the quote, and only on
                    // request. checkOrderAddress itself also skips pickup-style orders.
                    if (shouldCheckAddress) {
                        checkOrderAddress(it)
                    }
                    // The caller's callback, when one was passed, runs last. A caller without a
                    // callback gets only onLoadPreOrderSuccess.
                    onSuccessCallBack?.invoke(it)
                } ?: kotlin.run {
                    view?.onLoadPreOrderFailed()
                }
            }
            // The caller's onErrorCallBack and the business-error report run for every code before
            // the when. A code with no branch opens no dialog here.
            businessError = { bizCode: Int, bizErrorMsg: String?, it: BaseResponse2<PreOrderEntity, ExtraData>? ->
                onErrorCallBack?.invoke(bizCode, bizErrorMsg)
                reportPreOrderBusinessError(bizCode, bizErrorMsg)
                when (bizCode) {
                    // Example: code 4320 shows the back-to-delivery-list dialog and also marks the
                    // load as failed. 30000, by contrast, shows only its dialog and leaves the
                    // page's loaded state alone.
                    4320 -> {
                        view?.displayTimeErrorBackDeliveryListPage(bizErrorMsg)
                        view?.onLoadPreOrderFailed()
                    }
                    30000 -> {
                        view?.displayRefreshRestaurantError(bizErrorMsg)
                    }
                    // 30028 and 30029 pass shouldCheckAddress, the callback and the same request
                    // to the view, so that the dialog can resend the quote with identical inputs.
                    30028 -> {
                        view?.displayCommonErrorDialog(
                            bizErrorMsg,
                            shouldCheckAddress,
                            onSuccessCallBack,
                            requestEntity
                        )
                    }
                    30029 -> {
                        view?.displayOrderPriceChangedErrorDialog(
                            bizErrorMsg,
                            shouldCheckAddress,
                            onSuccessCallBack,
                            requestEntity
                        )
                    }
                    70112 -> {
                        view?.displayRestaurantRestStatusErrorDialog(bizErrorMsg)
                        view?.onLoadPreOrderFailed()
                    }
                    // 70115 and 70116 still render the page when the error body carries a
                    // PreOrderEntity. Only a missing body is treated as a failed load.
                    70115 -> {
                        view?.displayAddressNoAvailableErrorDialog(bizErrorMsg)
                        it?.data?.let {
                            view?.onLoadPreOrderSuccess(
                                it,
                                requestEntity.paymentType,
                                preOrderRequestContext = preOrderRequestContext
                            )
                        } ?: kotlin.run {
                            view?.onLoadPreOrderFailed()
                        }
                    }
                    70116 -> {
                        view?.displayAddressNoAvailableUnModifyErrorDialog(bizErrorMsg)
                        it?.data?.let {
                            view?.onLoadPreOrderSuccess(
                                it,
                                requestEntity.paymentType,
                                preOrderRequestContext = preOrderRequestContext
                            )
                        } ?: kotlin.run {
                            view?.onLoadPreOrderFailed()
                        }
                    }
                    70117 -> {
                        view?.displayVipSelectConflictWithPayMethodErrorDialog(bizErrorMsg)
                    }
                    70312 -> {
                        view?.showFlashDeliveryErrorDialog(bizErrorMsg)
                    }
                    400001 -> {
                        view?.showRemoveAllGoodsErrorDialog(bizErrorMsg, shippingType)
                    }
                    // 400004 takes the invalid goods list from the error response body, not from
                    // bizErrorMsg.
                    400004 -> {
                        view?.showRemoveGoodsErrorDialog(
                            it?.data?.invalidGoodInfo,
                            shippingType
                        )
                    }
                    400005 -> {
                        view?.showCartIdExpiredErrorDialog(bizErrorMsg, shippingType)
                    }
                    500003 -> {
                        view?.showMinimumDeliveryPriceDialog(bizErrorMsg, shippingType)
                    }
                    500005 -> {
                        view?.showDeliveryServiceErrorDialog(bizErrorMsg)
                    }
                    // The coupon id and type come from the request that was sent, so the dialog
                    // knows which coupon the server rejected.
                    700001, 700002 -> {
                        view?.showCouponUseErrorDialog(
                            bizErrorMsg,
                            requestEntity.couponId,
                            requestEntity.couponType
                        )
                    }
                    800002 -> {
                        view?.showMerchantClosedError(bizErrorMsg)
                    }
                }
            }
            // Transport-level failure: the page is marked failed before the caller hears about it.
            // The callback receives the transport errorCode in the bizCode slot.
            apiError = { errorCode, errorMsg, _ ->
                view?.onLoadPreOrderFailed()
                onErrorCallBack?.invoke(errorCode, errorMsg)
            }
            // 这些业务码由对应的弹窗处理，不弹通用提示
            bizCommonToast = { bizCode ->
                bizCode != 4320 && bizCode != 70112 && bizCode != 70115 && bizCode != 70116
                        && bizCode != 70117 && bizCode != 30000 && bizCode != 30028 && bizCode != 30029
                        && bizCode != 500003 && bizCode != 400004 && bizCode != 700001 && bizCode != 700002
                        && bizCode != 70312 && bizCode != 500005 && bizCode != 800002 && bizCode != 400001
                        && bizCode != 400005
            }
        }
        // Recorded after the request has been handed to the use case, with the same trace id that
        // was sent.
        CreateOrderMetrics.metricsPreOrderRequest(requestEntity, confirmOrderParams?.getrTraceId())
    }

    /**
     * Sends the create-order request; at most one is in flight at a time. The request's
     * shipping_type is overwritten in place with the given value, so the caller's object changes.
     */
    override fun requestCreateOrder(shippingType: Int, requestEntity: CreateOrderRequest) {
        // A second submit while a create request is still pending returns here without any
        // feedback. The guard is released by the dispose call in onFinish.
        if (isCreatingOrder())
            return
        requestEntity.shipping_type = shippingType
        createOrderCase.ktxExecute2 {
            request = CreateOrderRequestModel(
                request = requestEntity.reerectionPackageId(),
                rTraceId = confirmOrderParams?.getrTraceId(),
                gTraceId = confirmOrderParams?.getgTraceId(),
                shippingType = shippingType,
                bulkSn = requestEntity.bulkSn
            )
            // When the body is null, nothing navigates and only the response metric is recorded.
            onSuccess = {
                it?.data?.let {
                    onCreateOrderSuccess(it)
                }
                CreateOrderMetrics.metricsCreateOrderResponse(it?.data)
            }
            // The business-error report runs after the dialog dispatch, for every code, including
            // codes with no branch.
            businessError = { bizCode: Int, bizErrorMsg: String?, it: BaseResponse2<OrderDetailEntity, ExtraData>? ->
                when (bizCode) {
                    30028 ->
                        view?.displayCommonErrorDialog(
                            bizErrorMsg,
                            requestEntity = requestEntity
                        )
                    30029 -> {
                        view?.displayOrderPriceChangedErrorDialog(
                            dialogMsg = bizErrorMsg,
                            requestEntity = requestEntity
                        )
                    }
                    4312 -> {
                        // 4312, 4310 and 4311 forward the order_time taken from the error body, so
                        // the time dialog can offer the server's times.
                        view?.displayTimeErrorPreTime(bizErrorMsg, it?.data?.order_time)
                    }
                    4310 -> {
                        view?.displayTimeErrorHasDefaultTime(bizErrorMsg, it?.data?.order_time)
                    }
                    4311 -> {
                        view?.displayTimeErrorNoHasDefaultTime(bizErrorMsg, it?.data?.order_time)
                    }
                    4320 -> {
                        view?.displayTimeErrorBackDeliveryListPage(bizErrorMsg)
                    }
                    70112 -> {
                        view?.displayRestaurantRestStatusErrorDialog(bizErrorMsg)
                    }
                    70130 -> {
                        view?.displayRepeatCreateOrderErrorDialog(bizErrorMsg, requestEntity)
                    }
                    70140 -> {
                        view?.displayOrderStatusPendingDialog(bizErrorMsg)
                    }
                    30001 -> {
                        view?.displayRestaurantGoodsOutOfStockErrorDialog(bizErrorMsg)
                    }
                    400002 -> {
                        view?.displayUserIdCardsErrorDialog()
                    }
                    400003 -> {
                        view?.displayGoodsIntegralErrorDialog(bizErrorMsg.orEmpty())
                    }
                    70115 -> {
                        view?.displayAddressNoAvailableErrorDialog(bizErrorMsg)
                    }

                    70116 -> {
                        view?.displayAddressNoAvailableUnModifyErrorDialog(bizErrorMsg)
                    }
                    70117 -> {
                        view?.displayVipSelectConflictWithPayMethodErrorDialog(bizErrorMsg)
                    }
                    500011 -> {
                        view?.displayPursuitOrderTimeOutErrorDialog(bizErrorMsg)
                    }
                    70114 -> {
                        view?.displayPayMethodSelectedDialog()
                    }
                    70311 -> {
                        view?.showBulkErrorChangeGoodsDialog(bizErrorMsg, shippingType)
                    }
                    70310 -> {
                        view?.showBulkGoodsTimeErrorDialog(bizErrorMsg, shippingType)
                    }
                    500003 -> {
                        view?.showMinimumDeliveryPriceDialog(bizErrorMsg, shippingType)
                    }
                    904001 -> {
                        view?.showGroupPurchaseCombineErrorDialog(
                            dialogMsg = bizErrorMsg,
                            requestEntity = requestEntity
                        )
                    }

                    500024 -> {
                        view?.showFreeChargeDialog(bizErrorMsg, shippingType)
                    }
                    800002 -> {
                        //该商户处于休息/歇业状态/不在配送时间，请重新下单
                        view?.showMerchantClosedError(bizErrorMsg)
                    }
                    70312 -> {
                        view?.showFlashDeliveryErrorDialog(bizErrorMsg)
                    }
                    400001 -> {
                        view?.showRemoveAllGoodsErrorDialog(bizErrorMsg, shippingType)
                    }
                    400004 -> {
                        view?.showRemoveGoodsErrorDialog(
                            it?.data?.invalidGoodInfo,
                            shippingType
                        )
                    }
                    400005 -> {
                        view?.showCartIdExpiredErrorDialog(bizErrorMsg, shippingType)
                    }
                    500005 -> {
                        view?.showDeliveryServiceErrorDialog(bizErrorMsg)
                    }
                }
                reportCreateOrderBusinessError(bizCode, bizErrorMsg)
            }
            // 这些业务码由对应的弹窗处理，不弹通用提示
            bizCommonToast = { bizCode ->
                bizCode != 4320 && bizCode != 4310 && bizCode != 4311 && bizCode != 4312
                        && bizCode != 70112 && bizCode != 70115 && bizCode != 70116 && bizCode != 70117
                        && bizCode != 70130 && bizCode != 70140 && bizCode != 30001 && bizCode != 500011
                        && bizCode != 400002 && bizCode != 400003 && bizCode != 30028 && bizCode != 30029
                        && bizCode != 500003 && bizCode != 70310 && bizCode != 70311 && bizCode != 904001
                        && bizCode != 400004 && bizCode != 70312 && bizCode != 500005 && bizCode != 800002
                        && bizCode != 400001 && bizCode != 400005
            }
            // completer closes the tip selection dialog whatever the result was.
            completer = {
                view?.dismissTipSelectDialog()
            }
            // Disposing here makes isCreatingOrder() false again. Without this dispose, every
            // later submit would be dropped by the guard above.
            onFinish = {
                createOrderCase.dispose()
                view?.onCreateOrderRequestFinished()
            }
        }
        CreateOrderMetrics.metricsCreateOrderRequest(requestEntity, confirmOrderParams?.getrTraceId())
    }

    /**
     * This is false before the first create, because the disposable is still null, and false again
     * after onFinish disposes it.
     */
    override fun isCreatingOrder(): Boolean {
        val disposable = createOrderCase.disposable
        return disposable != null && !disposable.isDisposed
    }

    /**
     * Overload used by the page. It validates the delivery time, then builds the request with the
     * quote's orderPromotion and the caller's DSL, and submits it. It does nothing when the view
     * is detached.
     */
    override fun requestCreateOrder(shippingType: Int, orderEntity: PreOrderEntity?, requestDsl: ((CreateOrderRequestDsl) -> Unit)?) {
        view?.run {

            //校验配送方式
            orderEntity?.order_time?.run {
                // The time check applies only when the quote has an order_time that does not
                // support appointed time and there is no expressDelivery option. A null
                // orderEntity or order_time skips the check entirely.
                if (!supportsAppointedTime()
                    && orderEntity.expressDelivery == null
                ) {
                    if (OrderAddressConstants.isDisplayPickAddressCardStyle(
                            shippingType,
                            confirmOrderParams?.addressType
                        )
                    ) {
                        //配送方式是自提，则不存在配送时间的问题
                    } else if (immediatelyTime?.isSelected == true) {
                        //配送方式是立即送达，则不存在配送时间的问题
                    } else if (orderEntity.premiumDelivery?.isSelected == true) {
                        //配送方式是优先配送，则不存在配送时间的问题
                    } else {
                        // None of pickup style, immediate delivery or premium delivery is
                        // selected, so the user must pick a time. The toast is shown and the
                        // create is aborted.
                        FTToast.showToast(pageActivity, R.string.confirm_order_please_select_delivery_time)
                        return
                    }
                }
            }

            //创建订单请求数据
            val orderRequest = buildOrderRequest(shippingType).apply {
                // orderPromotion is copied from the last quote before the DSL runs, so the DSL can
                // still override it.
                orderPromotion(orderEntity?.orderPromotion)
                requestDsl?.invoke(this)
            }
            requestCreateOrder(shippingType, orderRequest)
        }
    }

    /**
     * Gates the submit button. It needs a contact mobile, then every card that implements
     * IRequestParamsChecker gets a veto in a fixed order, and then the tip check runs. complete()
     * runs only when all of them pass.
     */
    override fun checkSubmitOrderParams(
        viewBinding: OrderCreateActivityLayoutBinding,
        tipEntity: OrderTipEntityV2?,
        extraParams: Int?,
        complete: () -> Unit,
        interceptor: (View) -> Unit
    ) {
        // A null, empty or blank contact mobile stops the submit before any card is consulted.
        if (isNullOrEmptyOrBlank(UserInfoHolder.getmInstance().userInfoContactMobile)) {
            view?.displayCheckUserMobileFailedPromptDialog()
            return
        }
        var needsInterceptSubmit = false
        // The checkers are sorted by interceptorComparator before any predicate runs. firstOrNull
        // then calls the predicates in that order and stops at the first one that returns true, so
        // later checkers are not evaluated.
        viewBinding.orderCardGroupLayout.children.filter { child ->
            child is IRequestParamsChecker
        }.map { child ->
            child as IRequestParamsChecker
        }.sortedWith { v1, v2 ->
            v1.interceptorComparator(v2)
        }.firstOrNull {
            // The flag holds the result of the last predicate evaluated. That result is true
            // exactly when some checker intercepted.
            needsInterceptSubmit = it.predicate(interceptor, extraParams)
            needsInterceptSubmit
        }
        if (needsInterceptSubmit) {
            return
        }
        // With no tip entity, the flow goes straight to complete(). Otherwise it returns only when
        // the attached view's tip check yields a non-null result.
        val tip = tipEntity
        // 页面还在时提示选择小费，否则直接继续
        if (tip != null && view?.displayCheckTipSelectedFailed(tipEntity = tip, flag = extraParams) != null) {
            return
        }
        complete()
    }

    /**
     * Asks the server whether the quote's address can be delivered to from its restaurant. The
     * view receives the result, or null on any error.
     */
    override fun checkOrderAddress(orderData: PreOrderEntity) {
        view?.run {
            val shippingType = orderData.shipping_type
            val isDisplayPickAddressStyle =
                OrderAddressConstants.isDisplayPickAddressCardStyle(
                    shippingType,
                    confirmOrderParams?.addressType
                )
            // Pickup-style orders have no delivery address to validate, so no request is made.
            if (isDisplayPickAddressStyle) {
                return
            }
            // Silent execute, so failures raise no prompt of their own. Both error branches report
            // null, so the view always learns that the check ended.
            checkOrderAddressCase.ktxSilentExecute2 {
                request = CheckOrderAddressRequest(
                    orderData.restaurant?.restaurant_id,
                    orderData.address?.id
                )
                onSuccess = { response ->
                    view?.onCheckAddressResult(response?.data)
                }
                apiError = { _, _, _ ->
                    view?.onCheckAddressResult(null)
                }
                businessError = { _, _, _ ->
                    view?.onCheckAddressResult(null)
                }
            }
        }
    }

    /**
     * Sends the current request to the voucher-prompt endpoint. On success it shows the voucher
     * dialog. Either kind of error shows the fallback dialog with the same tipEntity and pay flag.
     */
    fun getOrderVoucherPrompt(
        shippingType: Int,
        tipEntity: OrderTipEntityV2?,
        isAgencyPay: Int? = OrderAgencyPayType.ORDER_PAY_SELF.type
    ) {
        view?.run {
            // The request is rebuilt from the view's current state rather than taken from the last
            // quote, so it reflects any edits made since then.
            val orderRequest = buildOrderRequest(shippingType).reerectionPackageId()
            orderVoucherPromptCase.ktxSilentExecute2 {
                request = PreOrderRequestModel(
                    request = orderRequest,
                    rTraceId = confirmOrderParams?.getrTraceId(),
                    gTraceId = confirmOrderParams?.getgTraceId(),
                    shippingType = orderRequest.shipping_type,
                    bulkSn = orderRequest.bulkSn
                )
                // A success with a null body shows nothing, unlike the error paths, which always
                // show the fallback.
                onSuccess = { response ->
                    response?.data?.let {
                        view?.displayOrderVoucherPromptDialog(
                            it,
                            tipEntity,
                            flag = isAgencyPay
                        )
                    }
                }
                businessError = { _, _, _ ->
                    view?.showVoucherPackageBuyPromptDialogError(tipEntity, isAgencyPay)
                }
                apiError = { _, _, _ ->
                    view?.showVoucherPackageBuyPromptDialogError(tipEntity, isAgencyPay)
                }
            }
        }
    }

    /**
     * Passed straight to the repository, which invokes the callbacks itself.
     */
    override fun loadPaymentMethodList(
        rTraceId: String?,
        success: (String?, String?) -> Unit,
        walletRechargeSuccess: (String?, String?, String?) -> Unit
    ) {
        repository.loadPayMethodList(rTraceId = rTraceId, success, walletRechargeSuccess)
    }

    override fun loadPayMethodData(
        clientSecret: String?,
        requestPayType: String?,
        rTraceId: String?,
        success: (PayDataBean?, String?, String?) -> Unit
    ) {
        // Bridges the Rx use case to one callback. onNext passes the pay data with a null error
        // message, and onError passes null data with the exception's message. requestPayType is
        // echoed back unchanged in both cases.
        loadSelectedPayMethodCase.execute(
            LoadSelectedPayMethodRequestData(clientSecret, rTraceId),
            object : Observer<SelectedPayMethodData> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(result: SelectedPayMethodData) {
                    success(result.payData, requestPayType, null)
                }

                override fun onError(e: Throwable) {
                    success(null, requestPayType, e.message)
                }

                override fun onComplete() {
                }
            }
        )
    }

    /**
     * This is the same service startPayOrder uses, because both read it from the shared
     * repository.
     */
    override fun getPaymentPrePayService(): PaymentPrePayService {
        return repository.prePayService
    }

    /**
     * Claims the card's exclusive discount. The view is notified only when the response carries a
     * couponId that is not null, empty or blank; otherwise success returns silently.
     */
    override fun receiveVoucherExclusiveDiscount(cardId: String?) {
        receiveVoucherExclusiveDiscountCase.ktxExecute2 {
            request = cardId
            onSuccess = onSuccess@{
                view?.receiveVoucherExclusiveDiscountSuccess(
                    it?.data?.couponId?.let { couponId ->
                        if (!isNotNullOrEmptyOrBlank(couponId)) null else couponId
                    } ?: return@onSuccess,
                    it?.data?.typeName
                )
            }
        }
    }

    /**
     * Deletes the given goods from the cart. Only success is routed to the view, which is told the
     * shippingType so it can refresh.
     */
    override fun deleteErrorGoods(cartId: String?, shippingType: Int, goodsIdList: MutableList<String>?) {
        val request = DeleteMiniShopCartGoodsRequest(cartId, goodsIdList)
        deleteMiniShopCartGoodsUseCase.ktxExecute2 {
            this.request = request
            onSuccess = {
                view?.deleteErrorGoodsSuccess(shippingType)
            }
        }
    }

    /**
     * Runs on the IO dispatcher inside the lifecycle scope, so it is cancelled with the page. The
     * fully qualified name calls the package-level function; an unqualified call would resolve to
     * this member and recurse.
     */
    override fun reportErrorDialogShow(eventKey: String) {
        getLifecycleOwnerCompat().lifecycleScope.launch(Dispatchers.IO) {
            com.ca.jalvabex.customer.app.p_order.create.presenter.reportErrorDialogShow(eventKey)
        }
    }

    /**
     * Fire-and-forget metric with no callbacks.
     */
    override fun reportPreferredDialogShow(eventKey: String) {
        reportGrafanaMetricUseCase.ktxSilentExecute2 {
            request = ReportGrafanaMetricRequest(eventKey)
        }
    }

    /**
     * Queries the completion status without a loading indicator and hands the result, or null on
     * any error, to block. Nothing is delivered once the view is gone.
     */
    override fun checkWalletRechargeStatus(orderSn: String, block: (OrderPaySuccessModel?) -> Unit) {
        // queryOrderCompleteStatus sets this shared flag to true, so each caller sets it again
        // before executing.
        queryOrderCompleteStatusCase.showLoading = false
        queryOrderCompleteStatusCase.ktxSilentExecute2 {
            request = QueryOrderCompleteStatusRequest(orderSn, null)
            onSuccess = onSuccess@{
                if (view == null) {
                    return@onSuccess
                }
                val data = it?.data?.orderCompletedInfo
                block(data)
            }
            businessError = businessError@{ _, _, _ ->
                if (view == null) {
                    return@businessError
                }
                block(null)
            }
            apiError = apiError@{ _, _, _ ->
                if (view == null) {
                    return@apiError
                }
                block(null)
            }
        }
    }

    /**
     * Runs once a create succeeds with a body. It clears remark cache, sends the analytics events,
     * stores the order's coordinates as the cached location, and tells the view. Then it branches
     * into one of three next steps.
     */
    private fun onCreateOrderSuccess(data: OrderDetailEntity) {
        /*
         * 清除缓存的该餐厅下单时的订单备注信息数据
         *
         * Clear this memory cache data after create order success
         */
        OrderRemarkMemoryCacheUtil.getInstance().clearOrderRemark()
        //网络数据上报点 发送下单数据
        OrderEventTracker.getInstance().sendOrderCreatedEvent(data, false)
        AdjustConfirmOrderEventTracker.sendOrderCreateEventTracker()
        FireBaseUtils.initGrowingIo(
            FireBaseEventTracker.clickOrderCreated(
                data.sn,
                data.pay_type,
                data.shipping_type
            )
        )
        /*
         * Update Location Data
         */
        AddressCacheUtils
            .getInstance().putAddress(
                LocationStateEnum.LOCATION_STATUS_ENUM_4.state,
                data.latitude,
                data.longitude
            )
        view?.onCreateOrderSuccess()
        val nextAction = data.next_action
        // A next_action of 0 skips payment entirely and goes straight to the completion query. A
        // null next_action falls through to the payment branches.
        if (nextAction != null && nextAction == 0) {
            queryOrderCompleteStatus(data)
            return
        }
        // Friend-paid orders open the proxy payment page and then close the current page activity,
        // which is skipped if that activity is already finishing.
        if (data.isAgencyPayment == OrderAgencyPayType.ORDER_PAY_FRIEND.type) {
            OrderProxyPaymentActivity.startActivity(
                view?.pageActivity,
                OrderTxnBean(data.payment_order_id, null, data.sn),
                pageSource = OrderProxyPaymentPageSource.PAGE_SOURCE_ORDER_CREATE.value,
            )
            /*
             * Need to finish the pay activity
             * */
            finishPaymentActivity(view?.pageActivity)
        } else {
            startPayOrder(data)
        }
    }

    /**
     * Starts the payment SDK for the created order. Every SDK callback first calls
     * hookPaymentPageFinish and then navigates. A cancelled or failed payment leads to the order
     * list.
     */
    private fun startPayOrder(data: OrderDetailEntity) {
        //数据更新完毕 之后开始支付流程
        try {
            //订单创建成功，调起付款页面
            repository.prePayService.doPrePay(
                data.payment_order_id,
                successBlock = { payResult, hookPaymentPageFinish ->
                    hookPaymentPageFinish()
                    val friendPayType = FTPaymentSDK.isFriendPayType(payResult)
                    if (friendPayType) {
                        // The SDK reported a friend-pay result, so the flow leaves for the proxy
                        // payment page just as in onCreateOrderSuccess.
                        OrderProxyPaymentActivity.startActivity(
                            this.view?.pageActivity,
                            OrderTxnBean(data.payment_order_id, null, data.sn),
                            pageSource = OrderProxyPaymentPageSource.PAGE_SOURCE_ORDER_CREATE.value,
                        )
                        /*
                         * Need to finish the pay activity
                         * */
                        finishPaymentActivity(this.view?.pageActivity)
                    } else {
                        // This local view is the decor view and shadows the presenter's view;
                        // this.view still refers to the contract view.
                        val view = this.view?.pageActivity?.window?.decorView
                        // Without a window to post to, the query runs at once. Otherwise it is
                        // posted to the decor view's queue, and the view is checked again when the
                        // message runs, because the page may have been detached in between.
                        if (this.view == null || view == null) {
                            queryOrderCompleteStatus(data)
                        } else {
                            view.post {
                                if (this.view == null) {
                                    return@post
                                }
                                queryOrderCompleteStatus(data)
                            }
                        }
                    }
                },
                cancelBlock = { _, _, hookPaymentPageFinish ->
                    hookPaymentPageFinish()
                    this.view?.startOrderListActivity()
                },
                failBlock = { _, _, hookPaymentPageFinish ->
                    hookPaymentPageFinish()
                    this.view?.startOrderListActivity()
                }
            )

        } catch (e: Exception) {
            // Reached only when doPrePay throws synchronously. The user is sent to the order list
            // and the exception is recorded.
            this.view?.startOrderListActivity()
            CreateOrderMetrics.metricsCreateOrderPay(e)
        }
    }

    /**
     * Looks up the order's completion info and navigates to the complete page, or to the order
     * list on a missing body or any error. closePaymentPage, when given, runs from completer.
     */
    private fun queryOrderCompleteStatus(
        orderDetail: OrderDetailEntity,
        closePaymentPage: (() -> Unit)? = null
    ) {
        //查询订单完成状态，跳转对应的界面
        queryOrderCompleteStatusCase.showLoading = true
        queryOrderCompleteStatusCase.ktxSilentExecute2 {
            request = QueryOrderCompleteStatusRequest(orderDetail.sn, null)
            onSuccess = onSuccess@{
                // A success with no body is handled the same way as an error: the user lands on
                // the order list.
                val data = it?.data ?: run {
                    view?.startOrderListActivity()
                    return@onSuccess
                }
                val isPrime = data.isPrime == true
                // A membership purchase first broadcasts BUY_MEMBER_SHIP_SUCCESS, then every paid
                // order broadcasts ORDER_PAY_SUCCESS. Both are sent before the complete page is
                // opened.
                if (isPrime) {
                    AutoRefreshDelegateManager.instance()
                        .dispatchRefreshWhenVisibleEvent("BUY_MEMBER_SHIP_SUCCESS", null)
                }
                AutoRefreshDelegateManager.instance().dispatchRefreshWhenVisibleEvent("ORDER_PAY_SUCCESS", null)
                view?.startOrderCompleteActivity(orderDetail.sn, data.orderCompletedInfo)
            }
            apiError = { _, _, _ ->
                view?.startOrderListActivity()
            }
            businessError = { _, _, _ ->
                view?.startOrderListActivity()
            }
            completer = {
                closePaymentPage?.invoke()
            }
        }
    }

    /**
     * Does nothing for a null context, for one that asActivity cannot resolve, or for an activity
     * that is already finishing, so it never calls finish twice.
     */
    private fun finishPaymentActivity(context: Context?) {
        context?.asActivity()?.run {
            if (isFinishing) {
                return
            }
            this.finish()
        }
    }

    /**
     * Sends one Sentry event tagged with the code. A null code sends nothing, and a null message
     * is sent as empty text.
     */
    fun reportCreateOrderBusinessError(errorCode: Int?, errorMsg: String?) {
        errorCode?.let {
            SentryMetricsV2.captureEvent {
                module("createOrder")
                eventKey("create_order_business_error")
                message { message(errorMsg.orEmpty()) }
                eventTags(mapOf("errorCode" to "$errorCode"))
            }
        }
    }

    /**
     * Same shape as the create-order report, but under the preorder_business_error key. The
     * pre-order path calls it for every business code.
     */
    fun reportPreOrderBusinessError(errorCode: Int?, errorMsg: String?) {
        errorCode?.let {
            SentryMetricsV2.captureEvent {
                module("createOrder")
                eventKey("preorder_business_error")
                message { message(errorMsg.orEmpty()) }
                eventTags(mapOf("errorCode" to "$errorCode"))
            }
        }
    }

    private companion object {
        private const val PAY_ZERO_OR_CASH_ORDER = 0
    }

}
