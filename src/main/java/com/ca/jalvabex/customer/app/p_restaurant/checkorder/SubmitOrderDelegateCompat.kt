/*
 * Submits a restaurant cart as an order. It builds a CheckOrderRequest from the caller's model and
 * sends it through SuspendCheckOrderUseCase while a loading dialog is shown. On success it opens a
 * confirm or create order screen (native, Flutter, or the school-meals Flutter route) and suspends
 * until that screen returns a result. On failure the response goes through the shared common-error
 * handling and then through a registry of handlers keyed by response code; a handler that answers
 * Continuation makes the delegate resend the same request, which may have been changed, and handle
 * the new response recursively. One isSubmitting flag, read and written on the main dispatcher,
 * drops submissions that arrive while one is running.
 */
package com.ca.jalvabex.customer.app.p_restaurant.checkorder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.SparseArray
import androidx.core.app.ActivityOptionsCompat
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.login.ktx.autoLoginScope
import ca.jalvabex.android.metrics.SentryMetricsV2
import ca.jalvabex.android.widgets.dialog.loading.LoadingDialog
import ca.jalvabex.app.ft_flutter_util.FTFlutterUtil
import ca.jalvabex.common.base.mvvm.viewmodel.RequestLauncher
import ca.jalvabex.common.base.mvvm.viewmodel.ResponseHandleDelegate
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.isUnknownError
import ca.jalvabex.common.ktx.showToast
import ca.jalvabex.common.launcher.StartActivityResultLauncher
import com.ca.jalvabex.customer.app.restaurantdetail.window.WindowDelegate
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.order.ReportConfirmOrderParamsSentry
import com.ca.jalvabex.customer.app.order.model.ConfirmOrderParams
import com.ca.jalvabex.customer.app.order.model.buildCreateOrderParams
import com.ca.jalvabex.customer.app.order.view.ConfirmOrderActivity
import com.ca.jalvabex.customer.app.p_order.create.repository.CreateOrderRepositoryImpl
import com.ca.jalvabex.customer.app.p_order.create.usecase.PreOrderRequestUseCase
import com.ca.jalvabex.customer.app.p_order.create.view.CreateOrderActivity
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.handler.BatchChooseErrorHandler
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.handler.BatchCompleteErrorHandler
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.handler.BatchErrorErrorHandler
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.handler.BatchGoodsErrorErrorHandler
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.handler.BatchGroupErrorErrorHandler
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.handler.BulkChangeGoodsErrorHandler
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.handler.BulkChangeOtherBulkErrorHandler
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.handler.CheckOrderErrorHandlers
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.handler.CheckOrderPayDiffErrorHandler
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.handler.DefaultErrorHandler
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.handler.ErrorHandlerState
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.handler.GoodsEmptyOrMissPriceErrorHandler
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.handler.GoodsOnlyIntegralErrorHandler
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.handler.GoodsSoldOutErrorHandler
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.handler.OrderError70121ErrorHandler
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.handler.RestaurantForbiddenErrorHandler
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.handler.RestaurantStateErrorHandler
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.handler.RestaurantVerificationFailedErrorHandler
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.handler.SchoolMealsErrorErrorHandler
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.handler.SpecialGoodsVerifyErrorHandler
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.handler.StartBatchAddressErrorHandler
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.handler.StartBatchLotsAddressErrorHandler
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.handler.StartOrderAddressPointDeliveryErrorHandler
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.handler.StartUserAddressPageErrorHandler
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.model.CheckOrderBean
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.model.ToastMsgBean
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.usecase.CheckOrderRequest
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.usecase.SuspendCheckOrderUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartSubscription
import com.ca.jalvabex.domain.logic.route.FlutterRoutePageEnums
import com.ca.jalvabex.domain.logic.route.RouteLinkBuilder
import com.ca.jalvabex.model.order.create.SubmitOrderDelegateModel
import io.sentry.SentryLevel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 提交订单
 * 1、预下单
 * 2、确认下单
 *
 * restaurantSnId = bulkSnId 拼团
 */
class SubmitOrderDelegateCompat(
    val windowDelegate: WindowDelegate<*>,
) :
    ISubmitOrderDelegate {

    //防止重复点击记录
    private var isSubmitting = false


    //错误处理分发
    private val handleRegistry = SparseArray<CheckOrderErrorHandlers>().apply {
        //un-public
        put(70301, GoodsSoldOutErrorHandler(windowDelegate))        //商品已售罄
        put(70302, StartBatchAddressErrorHandler(windowDelegate))    //选择/填写收货地址
        put(70303, StartOrderAddressPointDeliveryErrorHandler(windowDelegate))   //选择/配置收货地址
        put(70304, StartBatchLotsAddressErrorHandler(windowDelegate))   //选择/填写收货地址-团购
        put(70305, StartUserAddressPageErrorHandler(windowDelegate))     //跳转编辑地址页面
        //public
        val restaurantStateErrorHandler = RestaurantStateErrorHandler(windowDelegate)  //餐厅置忙中/餐厅已打样/餐厅未营业
        // One RestaurantStateErrorHandler instance is registered under all three codes, so 70101,
        // 70102 and 70112 are handled by the same object.
        put(70101, restaurantStateErrorHandler)  //餐厅置忙中
        put(70102, restaurantStateErrorHandler)  //餐厅置忙中
        put(70112, restaurantStateErrorHandler)  //餐厅未营业
        put(70104, RestaurantForbiddenErrorHandler(windowDelegate))  //餐厅已打样
        val goodsEmptyOrMissPriceHandler = GoodsEmptyOrMissPriceErrorHandler() //空订单 / 缺少商品价格
        // As above, one shared instance serves both 70103 and 70111; unlike most entries it is
        // built without the window delegate.
        put(70103, goodsEmptyOrMissPriceHandler)  //空订单
        put(70111, goodsEmptyOrMissPriceHandler)  //缺少商品价格
        put(70119, CheckOrderPayDiffErrorHandler(windowDelegate))  //线上&线下价差异常
        //batch
        put(70201, BatchErrorErrorHandler(windowDelegate))    //拼团已满
        put(70202, BatchGroupErrorErrorHandler(windowDelegate))   //拼团不存在或已结束
        put(70203, BatchCompleteErrorHandler(windowDelegate))   //拼团已满员
        put(70204, BatchGoodsErrorErrorHandler(windowDelegate))   //拼团商品失效
        //学生餐
        put(903008, SchoolMealsErrorErrorHandler(windowDelegate))//学生餐参数报错
        //batch choose
        put(70206, BatchChooseErrorHandler(windowDelegate))     //拼团须一起下单/凑单
        //other
        put(70121, OrderError70121ErrorHandler(windowDelegate))  //提示框(无标题，确认)
        put(70207, SpecialGoodsVerifyErrorHandler(windowDelegate))  //商品无法下单先行离店提示
        //eligibility
        put(70212, GoodsOnlyIntegralErrorHandler())  //商品仅支持积分兑换下单
        //bulk change
        put(70310, BulkChangeOtherBulkErrorHandler(windowDelegate))     //拼团已存在并支持一起下单
        put(70311,BulkChangeGoodsErrorHandler(windowDelegate))      //拼团购物车中商品优惠位置变动，建议清空购物车重新加入
        put(70401, RestaurantVerificationFailedErrorHandler())  //餐厅餐别核验异常
    }

    //未知code错误处理
    private val defaultErrorHandler = DefaultErrorHandler()


    //订单加载弹窗
    private val loadingDialog: LoadingDialog? by lazy {
        // The dialog is null when the window delegate has no activity, and then onStartLoading and
        // onStopLoading do nothing. It can't be cancelled by the user, so only onStopLoading
        // closes it once the request finishes.
        windowDelegate.activity?.let {
            LoadingDialog(it).apply {
                setCancelable(false)
                setCanceledOnTouchOutside(false)
            }
        }
    }

    /**
     * 创建订单,负责跳转到确定订单页面
     */
    private val mCreateOrderLauncher = StartActivityResultLauncher(windowDelegate.caller())
    /**
     * This is a second launcher on the same caller, used only by startSchoolMealsCreateOrder; the
     * regular confirm and create order pages go through mCreateOrderLauncher.
     */
    private val mSchoolMealsCreateOrderLauncher = StartActivityResultLauncher(windowDelegate.caller())

    /**
     * The repository is null when there is no activity. mPreOrderCase is then null too, and both
     * nulls are passed on to SuspendCheckOrderUseCase.
     */
    private val createOrderRepository: CreateOrderRepositoryImpl? by lazy {
        windowDelegate.activity?.let { CreateOrderRepositoryImpl(it) }
    }

    /**
     * It is built from the repository and the window's lifecycle owner on first use, which happens
     * inside doSubmitOrder at the earliest.
     */
    private val mPreOrderCase: PreOrderRequestUseCase? by lazy {
        createOrderRepository?.let {
            PreOrderRequestUseCase(it, owner = windowDelegate.lifecycleOwner)
        }
    }

    //数据请求出口
    private val mSubmitOrderUseCase: SuspendCheckOrderUseCase by lazy {
        // This lazy use case is the only path through which requests reach the network. Each first
        // submission and each Continuation resend in handleResponse calls execute on it.
        SuspendCheckOrderUseCase(
            preOrderUseCase = mPreOrderCase,
            createOrderRepository = createOrderRepository
        )
    }


    override fun submitOrder(
        scope: CoroutineScope,
        delegateModule: SubmitOrderDelegateModel,
        onSubmitSuccess: () -> Unit,
    ) {
        // Main.immediate runs the check and set of isSubmitting on the main thread, without a
        // dispatch hop when already there. A second call that arrives while the first is suspended
        // sees true, reports a Sentry event and returns.
        scope.launch(Dispatchers.Main.immediate) {
            if (isSubmitting) {
                SentryMetricsV2.captureEvent {
                    module("submitOrder")
                    eventKey("submit_order")
                    message {
                        message("repeat submit order,isSubmitting:$isSubmitting")
                    }
                }
                return@launch
            }
            isSubmitting = true
            try {
                windowDelegate.context.autoLoginScope {
                    // The request is created once per submission. The same object is then mutated
                    // by error handling and resent, so its shippingType can differ from
                    // delegateModule's by the end.
                    val startConfirmRequest = createSubmitOrderRequest(delegateModule)

                    //面包屑
                    SentryMetricsV2.addBreadcrumb {
                        level(SentryLevel.INFO)
                        category("event")
                        message("start submit order")
                        data("data", startConfirmRequest)
                    }
                    //submit order
                    val submitOrderResponse = doSubmitOrder(startConfirmRequest)

                    //面包屑
                    if (!submitOrderResponse.isSuccess) {
                        SentryMetricsV2.addBreadcrumb {
                            level(SentryLevel.INFO)
                            category("event")
                            message("submit order response: ${submitOrderResponse.code}")
                            data("data", submitOrderResponse)
                        }
                    }
                    //handle response
                    val handleSuccess = handleResponse(startConfirmRequest, submitOrderResponse)
                    // handleResponse returns false for a failed response, a handled error, missing
                    // data, or a launched page that did not report the expected result.
                    // onSubmitSuccess runs only when all of these pass.
                    if (!handleSuccess) {
                        return@autoLoginScope
                    }
                    //handle success
                    SentryMetricsV2.addBreadcrumb {
                        level(SentryLevel.INFO)
                        category("event")
                        message("fall back result, submit order success")
                    }
                    onSubmitSuccess()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                SentryMetricsV2.captureThrowable("submitOrder", "submit_order", e)
            } finally {
                // This runs on success, failure and cancellation alike, so a thrown request or a
                // dismissed page never leaves further submissions blocked.
                isSubmitting = false
            }
        }
    }

    /**
     * @return
     * true:success
     * false:fail
     */
    private suspend fun handleResponse(
        request: CheckOrderRequest,
        response: BaseResponse2<CheckOrderBean, ExtraData>
    ): Boolean {
        if (response.isSuccess) {
            // A success response without data is treated as a failure: it is reported and false is
            // returned, so no page opens.
            val bean = response.data ?: run {
                //sentry report
                SentryMetricsV2.captureEvent {
                    module("submitOrder")
                    eventKey("submit_order")
                    message { message("预下单请求失败，response为空") }
                }
                return false
            }
            //显示 toast text
            displayErrorMsgAndRefreshMiniShopCart(bean.toastMsg, request.cartId, request.restaurantId)
            //school meals
            if (request.institutionId.isNotNullOrEmptyOrBlank()) {
                // A non-blank institutionId sends the flow to the school-meals Flutter page
                // instead of the confirm page. The toast and the cart refresh above have already
                // run in both cases.
                SentryMetricsV2.addBreadcrumb {
                    level(SentryLevel.INFO)
                    category("event")
                    message("start school meals create order")
                }
                //start school meals create order activity
                return startSchoolMealsCreateOrder(request, bean)
            }
            SentryMetricsV2.addBreadcrumb {
                level(SentryLevel.INFO)
                category("event")
                message("start confirm order activity")
            }
            //start confirm order activity
            return startConfirmOrderActivity(bean)
        }
        //处理错误
        when (val handleResult = handleErrorResponse(request, response)) {
            is ErrorHandlerState.Complete -> {
                //面包屑
                SentryMetricsV2.addBreadcrumb {
                    // Complete means the common or business handler has finished with the error,
                    // so this branch only logs and falls through to return false.
                    level(SentryLevel.INFO)
                    category("event")
                    message("submit order complete")
                    data("data", response)
                }
            }

            is ErrorHandlerState.Continuation -> {
                //handle continuation block
                val submitOrderResponse = doSubmitOrder(request)
                // The resend shows the loading dialog again and feeds its response back into this
                // method. For example, a handler answers Continuation, the second request
                // succeeds, and the result becomes startConfirmOrderActivity's Boolean. Another
                // Continuation simply repeats the cycle.
                return handleResponse(request, submitOrderResponse)
            }
        }
        //fail
        return false
    }

    /**
     * start confirm order page
     *
     * @return
     * true:success
     * false:fail
     */
    private suspend fun startConfirmOrderActivity(checkBean: CheckOrderBean): Boolean {
        // The check result is converted into the page parameters, and any model error in them is
        // reported before the page is launched.
        val createConfirmOrderParams = checkBean.changeToConfirmOrderParams()
        //sentry report
        ReportConfirmOrderParamsSentry.reportPageModelError(createConfirmOrderParams, "startConfirmOrderPageActivity")
        val restaurantId = createConfirmOrderParams.restaurantId
        val cartId = createConfirmOrderParams.cartId
        // Blank ids are only reported to Sentry; the page is still launched with the same params.
        if (restaurantId.isNullOrEmptyOrBlank() || cartId.isNullOrEmptyOrBlank()) {
            SentryMetricsV2.captureEvent {
                module("submitOrder")
                eventKey("submit_order")
                message { message("预下单参数id为空") }
                data("data", createConfirmOrderParams)
            }
        }
        // If useOriginCreateOrderPage is set, the legacy ConfirmOrderActivity opens without a
        // transition. Otherwise createIntent picks the native or Flutter create page, and the
        // launch uses a scene transition when an activity is present.
        val result = if (checkBean.useOriginCreateOrderPage()) {
            val intent = ConfirmOrderActivity.getIntent(windowDelegate.context, createConfirmOrderParams)
            mCreateOrderLauncher.launcher(intent)
        } else {
            val intent = createIntent(windowDelegate.context, createConfirmOrderParams, checkBean.isNewProOrderPage())
            val optionsCompat = windowDelegate.activity?.let {
                ActivityOptionsCompat.makeSceneTransitionAnimation(it)
            }
            mCreateOrderLauncher.launcher(intent, optionsCompat)
        }
        // Success needs RESULT_OK and a KEY_REFRESH_FOR_RESULT extra equal to
        // "confirmOrderRefresh". Backing out gives RESULT_CANCELED, and RESULT_OK without that
        // extra is also false.
        return if (result.resultCode != Activity.RESULT_OK) {
            false
        } else {
            (result.data?.getStringExtra("KEY_REFRESH_FOR_RESULT") == "confirmOrderRefresh")
        }
    }

    /**
     * The native branch builds its intent from windowDelegate.context, while the Flutter branch
     * uses the context passed in. In this class both callers pass windowDelegate.context.
     */
    private fun createIntent(context: Context, params: ConfirmOrderParams, isNewProOrderPage: Boolean): Intent {
        if (!isNewProOrderPage) {
            return CreateOrderActivity.getIntent(windowDelegate.context, params)
        }
        // The Flutter route params are built from ConfirmOrderParams plus the app-wide wechatId
        // converted to a string, then opened at the Flutter create-order path.
        val routeParams = RouteLinkBuilder.buildCreateOrderParams(params, ApplicationMemory.getInstance().wechatId.toString())
        return FTFlutterUtil.initIntent(context, FlutterRoutePageEnums.CREATE_ORDER_ZH_PATH.path, routeParams)
    }

    /**
     * start create order page
     *
     * @return
     * true:success
     * false:fail
     */
    private suspend fun startSchoolMealsCreateOrder(request: CheckOrderRequest, checkBean: CheckOrderBean): Boolean {
        // The Flutter page receives only these five string values. shippingType comes from the
        // request, so it reflects any update made by updateRequestShippingType during error
        // handling.
        val params = mutableMapOf<String, String>().apply {
            put("institutionId", request.institutionId ?: "")
            put("cartId", request.cartId ?: "")
            put("shippingType", request.shippingType?.toString() ?: "")
            put("addressListType", checkBean.addressListType ?: "")
            put("placeOrderSessionId", checkBean.placeOrderSessionId ?: "")
        }
        val intent = FTFlutterUtil.initIntent(windowDelegate.context, FlutterRoutePageEnums.SCHOOL_MEALS_CREATE_ORDER.path, params)
        val resultCode = mSchoolMealsCreateOrderLauncher.launcher(intent)
        // Success here depends only on the "resultCode" extra equalling the fixed string "10035".
        // The activity result code is not checked, unlike startConfirmOrderActivity.
        return resultCode.data?.getStringExtra("resultCode") == "10035"
    }


    private suspend fun handleErrorResponse(
        request: CheckOrderRequest,
        response: BaseResponse2<CheckOrderBean, ExtraData>
    ): ErrorHandlerState {
        //显示 toast text
        displayErrorMsgAndRefreshMiniShopCart(response.data?.toastMsg, request.cartId, request.restaurantId)
        //update request shippingType
        updateRequestShippingType(request, response.data)
        //handle common error ，只有当错误没有必要处理时才会对其进行处理，剩下的又可以继续做其他补救行为
        if (!dealCommonError(response).isUnknownError()) {
            // If dealCommonError's result is not flagged isUnknownError, the common path has dealt
            // with it and no code-specific handler runs. Only unknown errors reach
            // handleBusinessError.
            return ErrorHandlerState.Complete
        }
        //handle code block
        return handleBusinessError(request, response)
    }

    private suspend fun handleBusinessError(
        request: CheckOrderRequest,
        response: BaseResponse2<CheckOrderBean, ExtraData>
    ): ErrorHandlerState {
        val code = response.code
        // SparseArray.get returns null for an unregistered key, so any code not added in
        // handleRegistry, such as 12345, falls to defaultErrorHandler. 70302, for example,
        // resolves to StartBatchAddressErrorHandler.
        val handler = handleRegistry.get(code) ?: defaultErrorHandler
        return handler.handle(request, response)
    }


    /**
     * An empty callback is passed, so the outcome depends only on dealErrorResponse's own handling
     * and on the response it returns.
     */
    private fun dealCommonError(response: BaseResponse2<CheckOrderBean, ExtraData>): BaseResponse2<CheckOrderBean, ExtraData> {
        //no extra handling for common errors
        return ResponseHandleDelegate.dealErrorResponse(response) {
        }
    }

    /**
     * The server's shippingType is copied into the shared request, so a Continuation resend and
     * the school-meals params use it. A null bean or a null shippingType leaves the request
     * unchanged.
     */
    private fun updateRequestShippingType(request: CheckOrderRequest, data: CheckOrderBean?) {
        data?.shippingType?.let {
            //自动更新当前的shippingType为配送方式,防止出现错误
            request.shippingType = it
        }
    }

    /**
     * This is called on both the success and the error path. The toast shows only for a non-blank
     * msg, and the mini cart refreshes only when isRequestMiniShop is exactly true, so null counts
     * as false.
     */
    private fun displayErrorMsgAndRefreshMiniShopCart(toastMsgBean: ToastMsgBean?, cartId: String?, restaurantId: String?) {
        toastMsgBean?.let {
            //显示 toast text
            it.msg?.takeIf { str -> str.isNotNullOrEmptyOrBlank() }?.showToast()
            //刷新购物车
            if (it.isRequestMiniShop == true) {
                ShopCartSubscription.getInstance().afreshRequestMiniShopCart(cartId, restaurantId)
            }
        }
    }


    /**
     * finally closes the dialog even when the request throws or the coroutine is cancelled, so a
     * failed call never leaves the non-cancellable dialog on screen.
     */
    private suspend fun doSubmitOrder(params: CheckOrderRequest): BaseResponse2<CheckOrderBean, ExtraData> {
        return try {
            onStartLoading()
            RequestLauncher.launch {
                //数据请求
                mSubmitOrderUseCase.execute(params)
            }
        } finally {
            onStopLoading()
        }
    }


    private fun onStartLoading() {
        // The dialog is shown only when it exists and is not already showing, so each resend
        // reuses one dialog instead of stacking several.
        if (loadingDialog?.isShowing == false) {
            loadingDialog?.show()
        }
    }

    private fun onStopLoading() {
        // It is dismissed only when showing; with a null dialog, both sides of the comparison
        // differ and nothing happens.
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
    }


    private fun createSubmitOrderRequest(delegateModule: SubmitOrderDelegateModel): CheckOrderRequest {
        // restaurantSnId goes into bulkSnId, and a missing shippingType becomes 1. addressId is
        // never copied from the model, so it keeps CheckOrderRequest's default unless it is
        // cleared below.
        return CheckOrderRequest().apply {
            rTraceId = delegateModule.rTraceId
            gTraceId = delegateModule.gTraceId
            bulkSn = delegateModule.bulkSn
            bulkSnId = delegateModule.restaurantSnId
            cartId = delegateModule.cartId
            restaurantId = delegateModule.restaurantId
            shippingType = delegateModule.shippingType ?: 1
            checkPageSource = delegateModule.checkPageSource
            createOrderSource = delegateModule.createOrderSource
            buyEligibility = delegateModule.buyEligibility
            noEligibility = delegateModule.noEligibility
            institutionId = delegateModule.institutionId

            // This check runs after shippingType has been assigned in this same apply block, so it
            // tests the defaulted value. Only 12 and 13 null the addressId; for example, a model
            // with shippingType null becomes 1 and keeps it.
            if (shippingType == 12
                || shippingType == 13
            ) {
                //可能会因为切换shipping type出现转差异，因此需要清除addressId
                addressId = null
            }
        }
    }
}
