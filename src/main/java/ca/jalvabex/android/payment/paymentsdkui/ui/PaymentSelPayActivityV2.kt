/*
 * Shows the payment methods for one PaymentRequest, lets the user pick and confirm one, pays
 * through PaymentSDK and hands the final PaymentResult to the callback taken from _PaymentSDK.
 * start() puts the request into the intent; initView reads it back and wires the toolbar, list,
 * confirm button and add-method view model; initData asks the presenter for the method list, which
 * returns through showPayMethodList, showEmptyView or showServerErrorView. Taps on list items
 * update the adapter's selection, header and bottom bar, and confirm leads either to a
 * supplementary list request or to doPay and startPay. Every exit goes through callbackFinish or
 * delayCallbackFinish, which set hasCallBack. The flags isPaying, isPayTimeout and the countdown
 * timer decide whether a timeout closes the page at once or waits for the running payment. Wallet
 * top-up runs as a coroutine chain: recharge page, then a payment dialog, then an order status
 * query.
 */
package ca.jalvabex.android.payment.paymentsdkui.ui

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import ca.jalvabex.android.common.createIntent
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.metrics.SentryMetricsV2
import ca.jalvabex.android.mvp.iml.IPresenter
import ca.jalvabex.android.payment.R
import ca.jalvabex.android.payment.api.PaymentSDK
import ca.jalvabex.android.payment.api.bean.PaymentRequest
import ca.jalvabex.android.payment.api.bean.PaymentResult
import ca.jalvabex.android.payment.business.bind.IPaymentMethodCardData
import ca.jalvabex.android.payment.business.pay.methods.google.GooglePayCheck
import ca.jalvabex.android.payment.databinding.PaymentActivitySelPayV2Binding
import ca.jalvabex.android.payment.dropin.view._PaymentSDK
import ca.jalvabex.android.payment.dropin.view.dialog.PaymentSelectCardDialog
import ca.jalvabex.android.payment.dropin.widget.PaymentItemDecoration
import ca.jalvabex.android.payment.dropin.widget.headview.HeaderViewFactory
import ca.jalvabex.android.payment.dropin.widget.headview.PaymentSelPayHeadViewInterface
import ca.jalvabex.android.payment.model.bean.PaymentAddPaymentMethodState
import ca.jalvabex.android.payment.model.request.pay.PaymentPayBody
import ca.jalvabex.android.payment.model.response.bind.PaymentWalletMethod
import ca.jalvabex.android.payment.model.response.pay.PaymentMethod
import ca.jalvabex.android.payment.model.response.pay.PaymentMethodInfo
import ca.jalvabex.android.payment.model.response.pay.PaymentMethodList
import ca.jalvabex.android.payment.model.response.pay.PaymentOrder
import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDK
import ca.jalvabex.android.payment.paymentsdkui.PaymentSentryReportManager
import ca.jalvabex.android.payment.paymentsdkui.base.ktx.showAlertMsg
import ca.jalvabex.android.payment.paymentsdkui.base.ktx.showDialog
import ca.jalvabex.android.payment.paymentsdkui.base.ktx.showPromptDialog
import ca.jalvabex.android.payment.paymentsdkui.base.view.PaymentBaseMVPActivity
import ca.jalvabex.android.payment.paymentsdkui.ui.adapter.PaymentMethodListAdapterV2
import ca.jalvabex.android.payment.paymentsdkui.ui.helper.PaymentSelPayMethodDialogHelper
import ca.jalvabex.android.payment.paymentsdkui.ui.helper.PaymentSupplementaryHelper
import ca.jalvabex.android.payment.paymentsdkui.ui.widget.PaymentMethodViewItemClickListener
import ca.jalvabex.android.payment.paymentsdkui.usecase.OnCountDownTimerListener
import ca.jalvabex.android.payment.paymentsdkui.usecase.PaymentCountDownUseCase
import ca.jalvabex.android.payment.util.DateUtils
import ca.jalvabex.android.payment.util.applySystemBarInsets
import ca.jalvabex.android.payment.vm.bind.PaymentAddPayMethodComponent
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar
import com.lxj.xpopup.core.BasePopupView
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Acts as the MVP view for PaymentSelPayPresenter; createFactory builds the presenter and
 * getBindView hands this activity back as its view.
 */
class PaymentSelPayActivityV2 :
    PaymentBaseMVPActivity<PaymentActivitySelPayV2Binding, PaymentSelPayContact.View, PaymentSelPayPresenter>(),
    PaymentSelPayContact.View {
    /**
     * Stays null when the intent extra is missing. doPay calls the builder methods on this same
     * reference and startPay then passes it to the SDK.
     */
    private var paymentRequest: PaymentRequest? = null
    /**
     * Created on the first list that has pay info and updated in place after that. Until then
     * setCountDownTime does nothing.
     */
    private var payHeadView: PaymentSelPayHeadViewInterface? = null

    /**
     * 支付列表的结果
     */
    private var paymentMethodListData: PaymentMethodList? = null
    /**
     * Assigned in initRecycleView, which initView reaches only after a request was found.
     */
    private lateinit var paymentListAdapter: PaymentMethodListAdapterV2
    /**
     * When this is null, an order already in SUCCESS state ends with a toast and finish() instead
     * of a callback.
     */
    private var lastCallback: _PaymentSDK._PaymentCallBack? = null
    /**
     * Set once a result has been dispatched. After that, onBackPressed ignores every press.
     */
    private var hasCallBack: Boolean = false

    /**
     * Becomes true only when the countdown finishes. A failed payment or add-method result checks
     * it to decide whether to exit.
     */
    private var isPayTimeout: Boolean = false
    /**
     * Replaced on each list refresh that shows a title. The old timer is stopped first so two
     * timers never tick together.
     */
    private var countDownTimer: PaymentCountDownUseCase? = null
    /**
     * Makes alertInfo show at most once per activity, even though the list can reload many times.
     */
    private var hasShowAlert: Boolean = false

    /**
     * Helper for the payment dialog that follows a wallet top-up. While it is active,
     * onAddMethodResult only records a success and does not refresh at once.
     */
    private var paymentSelPayMethodDialogHelper: PaymentSelPayMethodDialogHelper? = null
    /**
     * One-shot flag, consumed by refreshPayMethodListAfterDialogAddIfNeeded.
     */
    private var shouldRefreshPayMethodListAfterDialogDismiss = false
    /**
     * bizNo of the method added while the dialog was active. It is passed to the deferred refresh
     * and then reset to "".
     */
    private var dialogLastAddBizNo: String = ""
    /**
     * The wallet item whose recharge button was tapped. doPayAfterWalletRecharge pays with it
     * alone.
     */
    private var walletMethod: PaymentMethod? = null

    /**
     * Holds the wallet method reported by walletDefaultSelected. getSelectPaymentMethod appends it
     * and the confirm click consults it.
     */
    private val paymentSupplementaryHelper = PaymentSupplementaryHelper()

    /**
     * 当前支付页是否正在支付
     */
    private var isPaying = false

    /**
     * Scoped to this activity by ViewModelProvider. Its LiveData drives onAddMethodResult.
     */
    private lateinit var paymentAddPayMethodComponent: PaymentAddPayMethodComponent

    /**
     * google pay 是否支持
     */
    private var isSupportGoogle: Boolean = false

    companion object {
        /**
         * Only a Serializable request is passed. initView accepts the extra only when it is a
         * PaymentRequest.
         */
        fun start(context: Context, request: PaymentRequest) {
            val intent = Intent(context, PaymentSelPayActivityV2::class.java).createIntent(
                "key_payment_sel_pay_request" to request
            )
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, so
            // the flag is added when the caller passes the Application.
            if (context is Application) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }

    override val viewContext: Context
        get() = this

    override fun initData(savedInstanceState: Bundle?) {
        // First list load. The refresh after an added method, the supplementary request and the
        // error-view retry reuse the same presenter call.
        getPayMehodList()
    }

    /**
     * 获取 支付方式列表
     */
    private fun getPayMehodList() {
        // Does nothing without a request. The second argument is false here, while refreshes after
        // an added method pass true.
        paymentRequest?.let {
            supportPresenter.getPayMethodList(
                it.txn, false, it.bizMethods, rTraceId = it.rTraceId
            )
        }
    }

    override fun createFactory():
            IPresenter.Factory<PaymentSelPayContact.View, PaymentSelPayPresenter> {
        return object : IPresenter.Factory<PaymentSelPayContact.View, PaymentSelPayPresenter> {
            override fun create(): PaymentSelPayPresenter {
                return PaymentSelPayPresenter()
            }
        }
    }

    override fun getBindView(): PaymentSelPayContact.View {
        return this
    }

    override fun createViewBinding(): PaymentActivitySelPayV2Binding {
        return PaymentActivitySelPayV2Binding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {

        // The type check comes before the cast, so a missing or foreign extra leaves
        // paymentRequest null instead of throwing.
        if (intent.getSerializableExtra("key_payment_sel_pay_request") is PaymentRequest) {
            paymentRequest =
                intent.getSerializableExtra("key_payment_sel_pay_request") as PaymentRequest
        }
        // Without a request the page shows only the empty view. Toolbar, list, confirm button and
        // observers are never set up.
        if (paymentRequest == null) {
            showEmptyView()
            return
        }
        // 拿到  callback
        lastCallback = _PaymentSDK.getPaymentCallBack()
        initToolBar()
        initRecycleView()
        initPayConfirmClick()
        paymentAddPayMethodComponent =
            ViewModelProvider(this)[PaymentAddPayMethodComponent::class.java]
        paymentAddPayMethodComponent.addPaymentMethodStateLive.observe(
            this,
            ::onAddMethodResult
        )
        //  google pay 支持的判定
        val supportState = GooglePayCheck.getInstance().supportState
        // A value of 1 marks support; any other value clears the flag.
        supportState.observe(this) { t: Int ->
            isSupportGoogle = t == 1
        }
    }

    private fun initToolBar() {
        viewBinding.paymentPayToolbar.setTitleClickListener(object :
            CusToolBar.ClickListener {
            override fun onLeftClickCallback() {
                // The left button goes through onBackPressed, so the hasCallBack guard and the
                // leave dialog still apply.
                onBackPressed()
            }

            override fun onRightClickCallback() {
            }
        })
        viewBinding.paymentPayToolbar.content.applySystemBarInsets(top = true)
    }

    private fun initRecycleView() {
        paymentListAdapter = PaymentMethodListAdapterV2(this)
        paymentListAdapter.setChildItemViewClickListener(childItemClickListener)
        viewBinding.paymentPayContent.addItemDecoration(PaymentItemDecoration(this))
        // Change animations have zero duration, so rebinding a row when the selection changes does
        // not cross-fade.
        viewBinding.paymentPayContent.itemAnimator?.changeDuration = 0L
        viewBinding.paymentPayContent.adapter = paymentListAdapter
    }

    private fun initPayConfirmClick() {
        // With a selected method, the helper decides whether a supplementary list must be fetched
        // first. On that path nothing is paid here; the new list comes back through
        // showPayMethodList. With no selection, doPay shows the "select a method" toast.
        viewBinding.paymentPayConfirm.onNoDoubleClickListener {
            if (paymentListAdapter.getSelectPaymentMethod() != null) {
                //需要补充列表的情况
                if (paymentSupplementaryHelper.checkNeedSupplementary(paymentListAdapter.getSelectPaymentMethod()!!)) {
                    // 补充列表接口
                    supportPresenter.getPayMethodList(
                        paymentRequest?.txn,
                        false,
                        getSelectPaymentMethod(),
                        rTraceId = paymentRequest?.rTraceId
                    )
                } else {
                    // 无需补充列表，直接支付
                    doPay()
                }
            } else {
                doPay()
            }
        }
    }

    // 组装选中的支付方式
    private fun getSelectPaymentMethod(): MutableList<PaymentPayBody.PaymentMethod> {
        // A bindable method adds its chosen child card, or nothing if no card is chosen; any other
        // method adds itself. Example: a bindable card item with child X selected plus a wallet
        // supplementary gives [X, wallet]. With no selection and no supplementary, the list is
        // empty.
        val paymentMethods = mutableListOf<PaymentPayBody.PaymentMethod>()
        paymentListAdapter.getSelectPaymentMethod()?.also {
            if (it.isCanBind) {
                // 绑卡的情况
                if (it.selected != null) {
                    paymentMethods.add(
                        PaymentPayBody.PaymentMethod(
                            it.selected!!.bizNo,
                            it.selected!!.cardId,
                            it.selected!!.payAmount,
                            it.selected!!.feeId
                        )
                    )
                }
            } else {
                // 不绑卡
                paymentMethods.add(
                    PaymentPayBody.PaymentMethod(
                        it.bizNo,
                        it.cardId,
                        it.payAmount,
                        it.feeId
                    )
                )
            }
        }
        // 追加钱包补充支付方式
        if (paymentSupplementaryHelper.getSupplementaryMethod() != null) {
            // Added after the primary method, so the wallet entry always comes last.
            paymentMethods.add(paymentSupplementaryHelper.getWalletRequestMethod()!!)
        }
        return paymentMethods
    }

    private fun doPay() {
        // Checked again because doPay is also reached from the no-selection branch of the confirm
        // click.
        if (paymentListAdapter.getSelectPaymentMethod() == null) {
            FTPaymentSDK.showToast(getString(R.string.payment_selPay_selMethod))
            return
        }
        // 支付 请求
        val list = getSelectPaymentMethod()
        // Empty when a bindable method has no card chosen. The error is reported to Sentry and the
        // page stays open without a message.
        if (list.isEmpty()) {
            PaymentSentryReportManager.reportPostPayPayMethodError()
            return
        }
        // Configures the request for prepay without redirect, with the chosen methods, the trace
        // id and the list's recommendHistoryId, before startPay reads it.
        paymentRequest?.needRedirect(false)?.byPrePay(true)
            ?.withBizMethod(list)
            ?.withRTraceId(paymentRequest?.rTraceId)
            ?.withRecommendHistoryId(paymentMethodListData?.recommendHistoryId)
        startPay()
    }

    private fun startPay() {
        // isPaying stops paymentTimeOut from auto-exiting while the SDK call is running. The
        // result handler clears it.
        setPaying(true)
        PaymentSDK.getInstance().pay(
            this, paymentRequest!!
        ) { result: PaymentResult, activity: AppCompatActivity? ->
            activity?.finish()
            // Cleared before the timeout check below, because paymentTimeOut exits only when no
            // payment is running.
            setPaying(false)
            if (result.state == "success") {
                callbackFinish(result)
            } else if (result.code == 4999) {
                // 将 4999 结果码转换为 4000 后回调
                result.withCode(4000)
                callbackFinish(result)
            } else {
                // A timeout that fired during payment is acted on here. With timeoutAutoExit,
                // paymentTimeOut closes the page with a 4001 fail result instead of showing the
                // failure message.
                if (isPayTimeout) {
                    paymentMethodListData?.order?.let {
                        if (it.timeoutAutoExit) {
                            paymentTimeOut()
                            return@pay
                        }
                    }
                }
                // Any other failure shows the message and keeps the page open so the user can
                // choose again.
                result.message.showAlertMsg(false, this)
            }
        }
    }

    private fun setPaying(status: Boolean) {
        isPaying = status
    }

    /**
     * Observer for the add-method view model. State 10 triggers a list refresh that carries the
     * new bizNo; other non-null states show their message.
     */
    private fun onAddMethodResult(state: PaymentAddPaymentMethodState<IPaymentMethodCardData>?) {
        val existingDialogHelper = paymentSelPayMethodDialogHelper
        // While the wallet dialog helper is active, a success is only recorded and any other state
        // is dropped. The refresh waits until the wallet chain calls
        // refreshPayMethodListAfterDialogAddIfNeeded.
        if (existingDialogHelper?.isActive == true) {
            // 10: 添加支付方式成功
            if (state?.state == 10) {
                shouldRefreshPayMethodListAfterDialogDismiss = true
                dialogLastAddBizNo = state.data?.bizNo ?: ""
            }
            return
        }
        setPaying(false)
        // Same timeout exit as in startPay: once the countdown has finished and the order asks for
        // auto exit, the page closes instead of refreshing.
        if (isPayTimeout) {
            paymentMethodListData?.order?.let {
                if (it.timeoutAutoExit) {
                    paymentTimeOut()
                    return
                }
            }
        }
        if (state?.state == 10) {
            // The selection is cleared first, so the following getSelectPaymentMethod sends at
            // most the wallet supplementary entry, not the old choice.
            paymentListAdapter.setSelData(null)
            supportPresenter.getPayMethodList(
                paymentRequest?.txn, true,
                getSelectPaymentMethod(),
                state.data?.bizNo ?: "",
                rTraceId = paymentRequest?.rTraceId
            )
        } else if (state != null) {
            state.msg.showAlertMsg(false, this)
        }
    }

    private fun refreshPayMethodListAfterDialogAddIfNeeded() {
        // Runs at most once per recorded success, because the flag is cleared before the request
        // is sent.
        if (!shouldRefreshPayMethodListAfterDialogDismiss) return
        shouldRefreshPayMethodListAfterDialogDismiss = false
        paymentListAdapter.setSelData(null)
        supportPresenter.getPayMethodList(
            paymentRequest?.txn,
            true,
            getSelectPaymentMethod(),
            dialogLastAddBizNo,
            rTraceId = paymentRequest?.rTraceId
        )
        // Reset after the call so a later refresh does not send a stale bizNo.
        dialogLastAddBizNo = ""
    }

    private suspend fun launchWalletRechargePageForResult(): WalletRechargeLaunchResult? {
        // Turns the provider's callback into a suspend call. Without a feature provider it resumes
        // with null, which ends walletChargeClick. If the callback never fires, the coroutine
        // stays suspended until lifecycleScope cancels it.
        return suspendCancellableCoroutine { continuation ->
            val featureProvider = FTPaymentSDK.paymentConfig.featureProvider
            if (featureProvider == null) {
                continuation.resume(null)
            } else {
                featureProvider.launchWalletRechargePage(
                    this,
                    cashierType = "POST",
                    clientSecretKey = null,
                    txnNo = paymentRequest?.txn,
                    rTraceId = paymentRequest?.rTraceId
                ) { topupTxn: String?, orderSn: String? ->
                    if (continuation.isActive) {
                        continuation.resume(WalletRechargeLaunchResult(topupTxn, orderSn))
                    }
                }
            }
        }
    }

    /**
     * Pairs the top-up txn that opens the payment dialog with the orderSn that is queried after a
     * successful payment.
     */
    private data class WalletRechargeLaunchResult(
        val txn: String?,
        val orderSn: String?
    )

    private suspend fun queryWalletRechargeOrderCompleteStatus(orderSn: String): Boolean {
        /**
         * Turns complete into true and fail into false. Each resume is guarded so only the first
         * outcome counts.
         */
        return suspendCancellableCoroutine { continuation ->
            queryWalletRechargeOrderCompleteStatus(
                orderSn,
                complete = {
                    if (continuation.isActive) {
                        continuation.resume(true)
                    }
                },
                fail = {
                    if (continuation.isActive) {
                        continuation.resume(false)
                    }
                }
            )
        }
    }

    private fun queryWalletRechargeOrderCompleteStatus(
        orderSn: String,
        complete: () -> Unit,
        fail: (() -> Unit)? = null
    ) {
        val featureProvider = FTPaymentSDK.paymentConfig.featureProvider
        // Without a feature provider the order counts as complete, so the caller pays at once.
        if (featureProvider == null) {
            complete()
            return
        }
        featureProvider.queryPayOrderCompleteStatus(
            this,
            orderSn = orderSn,
            success = complete,
            fail = {
                SentryMetricsV2.captureMessage(
                    "PaymentOrderCheckError",
                    "PostPaymentError",
                    "${"后置收银台充值接口"}查询成功但结果为空"
                )
                fail?.invoke()
            }
        )
    }

    private fun callbackFinish(result: PaymentResult) {
        // Set at once, so back presses are ignored during the 200 ms delay.
        hasCallBack = true
        // 停止计时器
        countDownTimer?.stopTimer()
        // The presenter receives the result with a 200 ms delay. handleDelayResult is the view
        // entry that passes a delayed result on to delayCallbackFinish.
        supportPresenter.executeDelayAction(200L, result)
    }

    /**
     * The loading dialog can be cancelled by touching outside unless showBlockLayout is exactly
     * true; null counts as cancellable.
     */
    override fun showLoading(showBlockLayout: Boolean?) = showLoading(canceledOnTouchOutside = showBlockLayout != true)

    override fun handleDelayResult(result: PaymentResult?) {
        delayCallbackFinish(result)
    }

    //  支付列表数据请求成功
    override fun showPayMethodList(data: PaymentMethodList?) {
        // Both placeholder views are hidden first. A null list leaves the page blank.
        viewBinding.paymentSelPayEmptyView.visibility = View.GONE
        viewBinding.paymentSelPayErrorView.visibility = View.GONE
        data?.let {
            paymentMethodListData = it
            // payHeadView 展示的信息
            bindHeaderView(it)
            // 校验 paymentMethodList 的数据
            if (checkOrderStatusSuccess(it.order)) return
            // 初始化 title
            updatePageTitle(it.pageTitle)
            // payBottomTitle 的初始化
            updatePayBottomTitle(it.buttonContent, it.buttonTip)
            // topTip 的初始化
            showTopErrorTips(it.topTip)
            // paymentListAdapter 的数据源填充
            paymentListAdapter.setNewData(it.gatewayMethods)
            // 校验 order 倒计时
            checkOrderPayNeedCountDown(it.order)
            // 提醒弹窗处理
            checkNeedShowAlert()
        }
    }

    /// 顶部的headerView
    private fun bindHeaderView(data: PaymentMethodList) {
        // The header is added only when the list has methods and payInfo is present. Otherwise
        // neither the view nor the placeholder row is added.
        if (data.gatewayMethods.isNullOrEmpty()) return
        data.payInfo?.let {
            // 获取 header 实例
            if (this.payHeadView == null) {
                this.payHeadView =
                    HeaderViewFactory.getHeaderView(
                        this,
                        data.payOrderSource,
                        data.payInfo.memberPayInfo
                    )
                this.payHeadView?.initHeadView(it)
                // 设置 header
                paymentListAdapter.setHeaderView(this.payHeadView!!.getView())
            } else {
                this.payHeadView?.updateHeadView(it)
            }
            // 添加 item
            data.gatewayMethods.add(0, PaymentMethodInfo.createHeaderPaymentMethodInfo())
        }
    }

    // check 支付状态是否成功
    private fun checkOrderStatusSuccess(order: PaymentOrder?): Boolean {
        order?.let {
            // Goes straight to delayCallbackFinish, without the 200 ms delay or stopping a timer.
            // The result carries the order's txnNo.
            if (order.status == "SUCCESS") {
                if (lastCallback != null) {
                    delayCallbackFinish(
                        PaymentResult(
                            it.txnNo,
                            "success",
                            "success",
                            paymentRequest?.remark
                        )
                    )
                } else {
                    // 提示
                    FTPaymentSDK.showToast(getString(R.string.payment_pay_success))
                    finish()
                }
                // true tells showPayMethodList to stop rendering.
                return true
            }
        }
        return false
    }

    // title 的刷新操作
    private fun updatePageTitle(title: String?) {
        // A non-null title is used even if it is blank. Only null falls back to the default string
        // resource.
        title?.let {
            viewBinding.paymentPayToolbar.setCenterTitle(it)
            return@updatePageTitle
        }
        viewBinding.paymentPayToolbar.setCenterTitle(R.string.payment_selPay_title)
    }

    // topTip 的刷新操作
    private fun showTopErrorTips(topTip: String?) {
        // A blank tip counts as absent and hides the bar.
        if (isNotNullOrEmptyOrBlank(topTip)) {
            viewBinding.tvErrorTips.visibility = View.VISIBLE
            viewBinding.tvErrorTips.text = topTip
        } else {
            viewBinding.tvErrorTips.visibility = View.GONE
        }
    }

    // order 的校验
    private fun checkOrderPayNeedCountDown(order: PaymentOrder?) {

        // The countdown runs only when the order shows a title. remainingTimeout is in seconds: 90
        // becomes 90000 ms, ticking every 1000 ms.
        if (order != null && order.showTitle) {
            // Under one second left, the page times out at once without a timer. isPayTimeout is
            // not set on this path.
            if (order.remainingTimeout < 1) {
                //支付时间小于1秒的时候
                paymentTimeOut()
                return
            }
            // 创建计时器
            countDownTimer?.stopTimer()
            countDownTimer =
                PaymentCountDownUseCase(this)
            countDownTimer?.execute(order.remainingTimeout * 1000,
                1000,
                object : OnCountDownTimerListener {
                    override fun onStart() {
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        updateDownTimer(DateUtils.cdLong2Time(millisUntilFinished))
                    }

                    override fun onFinish() {
                        // Set before paymentTimeOut, so a payment still running sees the timeout
                        // when its result arrives.
                        isPayTimeout = true
                        paymentTimeOut()
                    }
                })
        }
    }

    // 检查提醒
    private fun checkNeedShowAlert() {
        // toastMsg wins over alertInfo. clearAlertMsg runs and the method returns, so the alert is
        // skipped on that pass.
        paymentRequest?.let {
            if (isNotNullOrEmptyOrBlank(it.toastMsg)) {
                //这个优先级高于 alertInfo
                FTPaymentSDK.showToast(it.toastMsg)
                it.clearAlertMsg()
                return
            }
            // The hasShowAlert guard keeps later list reloads from showing the alert again.
            if (!hasShowAlert) {
                it.alertInfo?.msg.showAlertMsg(false, this)
                hasShowAlert = true
            }
        }
    }

    // 展示空页面
    override fun showEmptyView() {
        // The error view is hidden and the empty view's children are replaced, so repeated calls
        // do not stack views.
        viewBinding.paymentSelPayErrorView.visibility = View.GONE
        viewBinding.paymentSelPayEmptyView.visibility = View.VISIBLE
        viewBinding.paymentSelPayEmptyView.removeAllViews()
        viewBinding.paymentSelPayEmptyView.addView(
            getPaymentCommonEmptyView()
        )
    }

    // 系统异常
    override fun showServerErrorView() {
        // The empty view is hidden and the retry view is rebuilt each time. Its button repeats the
        // list request for the same request.
        viewBinding.paymentSelPayEmptyView.visibility = View.GONE
        viewBinding.paymentSelPayErrorView.visibility = View.VISIBLE
        viewBinding.paymentSelPayErrorView.removeAllViews()
        viewBinding.paymentSelPayErrorView.addView(
            getPaymentCommonErrorView({
                getPayMehodList()
            })
        )
    }

    // 支付超时
    private fun paymentTimeOut() {
        // The countdown may finish after finish() was called; nothing is touched then.
        if (isFinishing) return
        // After a timeout, confirm stays enabled only if the order sets timeoutSupportPay; a
        // missing order disables it.
        viewBinding.paymentPayConfirm.isEnabled =
            paymentMethodListData?.order?.timeoutSupportPay ?: false
        setCountDownTime("00:00")
        // During a payment the exit is left to the startPay result handler, which checks
        // isPayTimeout.
        if (!isPaying) {
            // 是否自动退出
            paymentMethodListData?.order?.let {
                if (it.timeoutAutoExit) {
                    dealPayResult(
                        "fail",
                        4001, "time out"
                    )
                    return
                }
            }
        }
    }

    private fun setCountDownTime(time: String) {
        // Does nothing until the header view exists.
        payHeadView?.setCdTime(time)
    }

    private fun updateDownTimer(time: String?) {
        // Ignores ticks after finishing and when the order does not show a title.
        if (isFinishing) return
        paymentMethodListData?.let {
            if (it.order != null && it.order.showTitle) {
                setCountDownTime(time ?: "00:00")
            }
        }
    }

    private fun delayCallbackFinish(result: PaymentResult?) {
        // A null result or a missing callback skips the callback and just finishes.
        hasCallBack = true
        var isCallBack = false
        if (result != null && lastCallback != null) {
            isCallBack = lastCallback!!.isCallBack
            // The activity is passed as the third argument only when the request does not
            // auto-exit after the callback and the callback's isCallBack is true. That matches the
            // branch below that keeps the page open.
            lastCallback!!.onCallBack(
                this, getPaymentResult(result),
                if (paymentRequest != null && !paymentRequest!!.isAfterCallBackAutoExit && isCallBack) this else null
            )
        }
        if (paymentRequest != null && !paymentRequest!!.isAfterCallBackAutoExit
            && isCallBack
        ) {
            // In that case the page stays behind a loading dialog that cannot be cancelled by
            // touching outside, instead of finishing.
            showLoading(true)
        } else {
            finish()
        }
    }

    private fun getPaymentResult(result: PaymentResult): PaymentResult {
        // Success keeps its own message and falls back to "success". Cancel and fail messages are
        // overwritten with "cancel" and "fail". Any other result is returned unchanged.
        if (result.isSuccess) {
            result.withMessage(result.message ?: "success")
            return result
        } else if (result.isCancel) {
            result.withMessage("cancel")
            return result
        } else if (result.isFail) {
            result.withMessage("fail")
        }
        return result
    }

    /**
     * 支付方式列表的点击回调
     */
    private val childItemClickListener =
        object : PaymentMethodViewItemClickListener<PaymentMethodInfo> {
            // The wallet row becomes the selection only if the supplementary helper allows it to
            // be picked on its own.
            override fun walletItemClick(paymentMethodChild: PaymentMethodInfo?) {
                paymentMethodChild?.let {
                    if (paymentSupplementaryHelper.checkSupplementaryMethodCanSelect(it)) {
                        paymentListAdapter.setSelData(it)
                        updatePaymentAmount(
                            it.paymentMethodHeadPayInfo,
                            it.paymentButtonContent,
                            it.paymentButtonTips
                        )
                    }
                }
            }

            override fun changeAccount(paymentMethodChild: PaymentMethodInfo?) {
                showSelectCardDialog(paymentMethodChild)
            }

            // Blank or null bind types are ignored. The outcome arrives later through
            // addPaymentMethodStateLive and onAddMethodResult.
            override fun bindAccount(bindType: String?) {
                bindType?.let {
                    if (isNotNullOrEmptyOrBlank(it))
                        try {
                            paymentAddPayMethodComponent.handleAddPaymentMethod(
                                viewContext,
                                it,
                                paymentMethodListData?.countryId ?: "",
                                paymentMethodListData?.cityId, "ORDER",
                                null, paymentRequest?.txn
                            )
                        } catch (ex: IllegalArgumentException) {
                            // An IllegalArgumentException from the component is shown as a generic
                            // data-error alert instead of crashing.
                            getString(R.string.payment_pay_data_error).showAlertMsg(
                                context = viewContext
                            )
                        }
                }
            }

            override fun accountItemClick(paymentMethodChild: PaymentMethodInfo?) {
                paymentMethodChild?.let {
                    paymentListAdapter.setSelData(it)
                    updatePaymentAmount(
                        it.paymentMethodHeadPayInfo,
                        it.paymentButtonContent,
                        it.paymentButtonTips
                    )
                }
            }

            override fun onItemViewClick(paymentMethodChild: PaymentMethodInfo?) {
                paymentMethodChild?.let {
                    // 可选中的支付方式
                    if (!it.isDisable && it.itemType == 1) {
                        paymentListAdapter.setSelData(it)
                        updatePaymentAmount(
                            it.paymentMethodHeadPayInfo,
                            it.paymentButtonContent,
                            it.paymentButtonTips
                        )
                        return
                    }
                    // 好友代付
                    if (it.itemType == 8) {
                        // Closes with a success result, code 2000, whose extra data marks the
                        // friend-pay biz no. No SDK payment is made.
                        paymentRequest?.let { request ->
                            callbackFinish(
                                PaymentResult(
                                    request.txn,
                                    "success",
                                    2000,
                                    "success",
                                    request.remark
                                ).withExtraData(
                                    mapOf("payment_result_key_biz_no" to "FRIENDPAY_APP")
                                )
                            )
                        }
                    }
                }
            }

            override fun walletDefaultSelected(paymentMethodChild: PaymentMethodInfo?) {
                // Records the wallet so getSelectPaymentMethod appends it as a supplementary
                // entry.
                paymentMethodChild?.let { paymentSupplementaryHelper.setSupplementaryMethod(it) }
            }

            override fun walletQuestionClick(promptInfo: PaymentWalletMethod.PromptInfo?) {
                // viewContext is this activity, so the cast holds.
                promptInfo.showPromptDialog(viewContext as Activity)
            }

            override fun walletChargeClick(paymentMethodChild: PaymentMethodInfo?) {
                // Stored so that doPayAfterWalletRecharge can pay with it once the top-up is
                // confirmed.
                walletMethod = paymentMethodChild as PaymentMethod?
                lifecycleScope.launch {
                    // A missing provider, or a blank or missing top-up txn, ends the chain with no
                    // refresh.
                    val routeResult = launchWalletRechargePageForResult() ?: return@launch
                    val topupTxn = routeResult.txn?.takeIf { isNotNullOrEmptyOrBlank(it) }
                        ?: return@launch
                    // Any earlier helper is dismissed so only one dialog is active, the one
                    // onAddMethodResult checks.
                    paymentSelPayMethodDialogHelper?.dismiss()
                    val helper = PaymentSelPayMethodDialogHelper(
                        this@PaymentSelPayActivityV2,
                        topupTxn,
                        paymentRequest?.rTraceId
                    )
                    paymentSelPayMethodDialogHelper = helper
                    val result = helper.showAndAwaitPayResult()
                    // A later tap may have replaced the helper; only the one that is still current
                    // is dismissed and cleared.
                    if (paymentSelPayMethodDialogHelper === helper) {
                        helper.dismiss()
                        paymentSelPayMethodDialogHelper = null
                    }
                    if (result?.state == "success") {
                        // After a successful top-up payment, a blank orderSn ends the chain
                        // without paying or refreshing.
                        val orderSn = routeResult.orderSn?.takeIf { isNotNullOrEmptyOrBlank(it) }
                            ?: return@launch
                        val isQuerySuccess = queryWalletRechargeOrderCompleteStatus(orderSn)
                        if (isQuerySuccess) {
                            // The deferred refresh is dropped because the page moves straight to
                            // payment.
                            shouldRefreshPayMethodListAfterDialogDismiss = false
                            dialogLastAddBizNo = ""
                            doPayAfterWalletRecharge()
                        } else {
                            // A failed order check, or a top-up payment that did not succeed,
                            // falls back to the deferred refresh if one was recorded.
                            refreshPayMethodListAfterDialogAddIfNeeded()
                        }
                    } else {
                        refreshPayMethodListAfterDialogAddIfNeeded()
                    }
                }
            }
        }

    /**
     * 充值之后支付
     */
    private fun doPayAfterWalletRecharge() {
        // Pays with the recharged wallet alone; the adapter selection and the supplementary entry
        // are not included. Does nothing when walletMethod is null.
        walletMethod?.let {
            val paymentMethods = mutableListOf<PaymentPayBody.PaymentMethod>()
            paymentMethods.add(
                PaymentPayBody.PaymentMethod(
                    it.bizNo,
                    it.cardId,
                    it.payAmount,
                    it.feeId
                )
            )
            // 支付 请求
            paymentRequest?.needRedirect(false)?.byPrePay(true)
                ?.withRTraceId(paymentRequest?.rTraceId)
                ?.withBizMethod(paymentMethods)
                ?.withRecommendHistoryId(paymentMethodListData?.recommendHistoryId)
            startPay()
        }
    }

    /**
     * 刷新头部金额信息与底部按钮
     */
    private fun updatePaymentAmount(
        paymentMethodHeadPayInfo: PaymentMethodList.PaymentPayHeadShowInfo?,
        buttonContent: String?,
        buttonTips: String?
    ) {
        // A blank button text leaves both the button and the tips unchanged, so they keep what the
        // list set.
        if (isNotNullOrEmptyOrBlank(buttonContent)) {
            updatePayBottomTitle(buttonContent, buttonTips)
        }
        // A missing head info leaves the header as it was.
        paymentMethodHeadPayInfo?.let {
            // 更新 head
            payHeadView?.updateHeadView(it)
        }
    }

    /**
     * 刷新 Bottom 按钮内容
     */
    private fun updatePayBottomTitle(buttonContent: String?, buttonTips: String?) {
        // The bottom bar stays hidden until the first list or selection update makes it visible.
        viewBinding.paymentPayPos.visibility = View.VISIBLE
        if (isNotNullOrEmptyOrBlank(buttonContent)) {
            viewBinding.paymentPayConfirm.text = buttonContent!!
        } else {
            viewBinding.paymentPayConfirm.text =
                getString(R.string.payment_selPay_confirm)
        }
        updateBottomTips(buttonTips)
    }

    /**
     * 刷新 bottomTips
     */
    private fun updateBottomTips(buttonTips: String?) {
        // Null and blank tips both become null, which hides the tip bar and its divider.
        val tips =
            if (buttonTips == null || !isNotNullOrEmptyOrBlank(buttonTips)) null else buttonTips
        if (tips != null) {
            viewBinding.run {
                viewBottomTips.visibility = View.VISIBLE
                tvBottomTips.visibility = View.VISIBLE
                tvBottomTips.text = tips
            }
        } else {
            viewBinding.run {
                viewBottomTips.visibility = View.GONE
                tvBottomTips.visibility = View.GONE
            }
        }
    }

    /**
     * 展示卡选择弹窗
     */
    private fun showSelectCardDialog(paymentMethodChild: PaymentMethodInfo?) {
        paymentMethodChild?.let {
            // Items without child cards open no dialog.
            if (!it.childrenMethodList.isNullOrEmpty()) {
                // The current card is preselected only when this item is the adapter's current
                // selection; otherwise the dialog opens with nothing preselected.
                val dialog = if (paymentListAdapter.getSelectPaymentMethod() != null
                    && it == paymentListAdapter.getSelectPaymentMethod()
                ) {
                    PaymentSelectCardDialog(
                        this,
                        paymentMethodChild.childrenMethodList,
                        paymentMethodChild.selected,
                        paymentMethodChild.bindType,
                        false
                    )
                } else {
                    PaymentSelectCardDialog(
                        this,
                        paymentMethodChild.childrenMethodList, paymentMethodChild.bindType, false
                    )
                }
                dialog.setCardSelect { t: PaymentMethod ->
                    if (paymentMethodChild.childrenMethodList.contains(t)) {
                        paymentMethodChild.selected = t
                        paymentListAdapter.setSelData(paymentMethodChild)
                    }
                }
                dialog.showDialog()
            }
        }
    }

    override fun onBackPressed() {
        // After a result has been dispatched, back presses do nothing, so no second result can be
        // sent.
        if (hasCallBack) {
            return
        }
        paymentMethodListData?.let {
            // alert 弹窗
            it.leaveConfig?.let { leaveConfig ->
                leaveConfig.showDialog(this, onPositive = {
                    onUserBack()
                }, onNegative = { popupView: BasePopupView ->
                    popupView.dismiss()
                })
                return
            }
        }
        onUserBack()
    }

    private fun onUserBack() {
        // Cancel is reported with code 3000 through callbackFinish, like every other exit.
        dealPayResult(
            "cancel",
            3000,
            "cancel"
        )
    }

    // 支付结果处理
    private fun dealPayResult(
        @PaymentResult.ResultState result: String,
        @PaymentResult.ResultCode code: Int,
        @PaymentResult.ResultMessage msg: String
    ) {
        // Does nothing without a request, so the page would then stay open.
        paymentRequest?.let {
            callbackFinish(
                PaymentResult(
                    it.txn,
                    result,
                    code,
                    msg,
                    it.remark
                )
            )
        }
    }
}
