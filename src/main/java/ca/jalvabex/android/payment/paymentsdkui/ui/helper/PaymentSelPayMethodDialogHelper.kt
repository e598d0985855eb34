/*
 * Drives a payment-method picker for one order: it fetches the method list through a use case,
 * builds or refreshes a dialog from it, tracks the chosen method, and pays through PaymentSDK.
 * Outcomes go back through Callback. show() must run first: it sets isActive, registers the
 * add-method observer once, and requests the list. A list response only opens the dialog if the
 * helper is still active. Confirming calls doPay, which either requests the list again to settle a
 * supplementary method or fills the shared paymentRequest and starts payment.
 * showAndAwaitPayResult wraps this whole flow as a single suspending call.
 */
package ca.jalvabex.android.payment.paymentsdkui.ui.helper

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.payment.R
import ca.jalvabex.android.payment.api.PaymentSDK
import ca.jalvabex.android.payment.api.bean.PaymentRequest
import ca.jalvabex.android.payment.api.bean.PaymentResult
import ca.jalvabex.android.payment.business.bind.IPaymentMethodCardData
import ca.jalvabex.android.payment.dropin.view.dialog.PaymentSelectCardDialog
import ca.jalvabex.android.payment.model.bean.PaymentAddPaymentMethodState
import ca.jalvabex.android.payment.model.request.pay.PaymentPayBody
import ca.jalvabex.android.payment.model.request.pay.PaymentPostPayListBody
import ca.jalvabex.android.payment.model.response.bind.PaymentWalletMethod
import ca.jalvabex.android.payment.model.response.pay.PaymentMethodInfo
import ca.jalvabex.android.payment.model.response.pay.PaymentMethodList
import ca.jalvabex.android.payment.model.response.pay.PaymentOrder
import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDK
import ca.jalvabex.android.payment.paymentsdkui.PaymentSentryReportManager
import ca.jalvabex.android.payment.paymentsdkui.base.ktx.UseCaseExecuteOption
import ca.jalvabex.android.payment.paymentsdkui.base.ktx.ktxExecute2Inner
import ca.jalvabex.android.payment.paymentsdkui.base.ktx.showAlertMsg
import ca.jalvabex.android.payment.paymentsdkui.ui.adapter.PaymentMethodListAdapterV2
import ca.jalvabex.android.payment.paymentsdkui.ui.dialog.PaymentSelPayMethodDialog
import ca.jalvabex.android.payment.paymentsdkui.ui.widget.PaymentMethodViewItemClickListener
import ca.jalvabex.android.payment.paymentsdkui.usecase.PaymentSelPayListUseCase
import ca.jalvabex.android.payment.util.PaymentGoogleServiceUtils
import ca.jalvabex.android.payment.vm.bind.PaymentAddPayMethodComponent
import ca.jalvabex.lib_net.base.BaseResponse2
import java.util.ArrayList
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 选支付渠道助手
 *
 * [activity] 当前宿主活动
 * [txn] 注单号，创建时注入，后续不可修改
 * [callback] 支付结果等数据的响应回调
 *
 *　@see PaymentSelPayMethodDialog
 */
class PaymentSelPayMethodDialogHelper(
    private val activity: FragmentActivity,
    private val txn: String,
    private val rTraceId: String?,
    private var callback: Callback? = null
) {
    // 用于控制界面是否“开启”了
    var isActive = false
        /**
         * Set true by show() and false by dismiss() and by the dialog's own dismiss handler. It
         * decides whether a late list response may open the dialog and whether add-method results
         * are handled.
         */
        private set

    // 是否正在回调支付结果
    internal var isDispatchingPayResult = false

    /**
     * Null until the first successful list response arrives while active. Later responses update
     * this same dialog in place instead of building a new one.
     */
    private var paymentDialog: PaymentSelPayMethodDialog? = null
    private var paymentMethodListData: PaymentMethodList? = null

    // 用来标记当前选中的支付方式
    private var selectedPaymentMethod: PaymentMethodInfo? = null
    /**
     * One request per helper, built from txn. Every list request reads its txn, and doPay
     * configures this same instance before each startPay, so settings from an earlier attempt stay
     * on it.
     */
    private var paymentRequest = PaymentRequest(txn)

    private val paymentSelPayListUseCase by lazy {
        // FragmentActivity is a LifecycleOwner, so the cast always succeeds. The use case is tied
        // to the activity's lifecycle.
        PaymentSelPayListUseCase(activity as LifecycleOwner, activity)
    }

    private val paymentAddPayMethodComponent by lazy {
        // Scoped to the activity's ViewModelStore, so it is shared with any other code that asks
        // the same activity for this component.
        ViewModelProvider(activity).get(PaymentAddPayMethodComponent::class.java)
    }
    /**
     * show() can be called repeatedly, and without this flag each call would add another LiveData
     * observer and handle each add-method result several times.
     */
    private var addMethodObserverRegistered = false

    private val paymentSupplementaryHelper = PaymentSupplementaryHelper()

    private val paymentListAdapter by lazy { PaymentMethodListAdapterV2(activity) }

    private val paymentMethodClickListener = object : PaymentMethodViewItemClickListener<PaymentMethodInfo> {
        override fun onItemViewClick(data: PaymentMethodInfo?) {
            if (data == null) return

            // Item type 1 is selectable only when not disabled. Type 8 ends the flow at once with
            // a success result, code 2000 and biz no FRIENDPAY_APP, without calling PaymentSDK.
            if (!data.isDisable() && 1 == data.getItemType()) {
                selectPaymentMethod(data)
            } else if (8 == data.getItemType()) {
                val paymentResult = PaymentResult(paymentRequest.getTxn(), "success",
                        2000, "success", paymentRequest.getRemark())
                callback?.onPayResult(paymentResult.withExtraData(mapOf(
                        "payment_result_key_biz_no" to "FRIENDPAY_APP")))
                dismiss()
            }
        }

        override fun bindAccount(bindType: String?) {
            if (isNotNullOrEmptyOrBlank(bindType)) {
                try {
                    // The outcome does not come back here: it arrives through the LiveData
                    // observed in observeAddPayMethodResult. A missing country id is sent as an
                    // empty string, while a missing city id stays null.
                    paymentAddPayMethodComponent.handleAddPaymentMethod(activity, bindType!!,
                            paymentMethodListData?.getCountryId() ?: "", paymentMethodListData?.getCityId(), "ORDER",
                            null, paymentRequest.getTxn())
                } catch (e: IllegalArgumentException) {
                    // Only IllegalArgumentException is caught, and it is shown to the user as a
                    // data-error alert.
                    activity.getString(R.string.payment_pay_data_error).showAlertMsg(context = activity)
                }
            }
        }

        override fun changeAccount(data: PaymentMethodInfo?) {
            showSelectCardDialog(data)
        }

        override fun accountItemClick(data: PaymentMethodInfo?) {
            data?.let { selectPaymentMethod(it) }
        }

        // Wallet clicks are deliberately ignored by this helper.
        override fun walletItemClick(data: PaymentMethodInfo?) {}

        override fun walletQuestionClick(promptInfo: PaymentWalletMethod.PromptInfo?) {}
    }

    private val dialogCallback = object : PaymentSelPayMethodDialog.Callback {
        override fun onConfirmClick(data: PaymentMethodInfo?) {
            // The dialog may pass null, and doPay then falls back to selectedPaymentMethod.
            doPay(data)
        }
    }

    /**
     * The order matters: isActive must be true before the request so that onPayMethodListSuccess
     * will show the dialog.
     */
    fun show() {
        isActive = true
        observeAddPayMethodResult()
        requestPayMethodList(false, paymentRequest.getBizMethods())
    }

    fun dismiss() {
        isActive = false
        paymentDialog?.dismissDialog()
        // Clearing the reference makes the next successful list response build a fresh dialog.
        paymentDialog = null
    }

    suspend fun showAndAwaitPayResult(): PaymentResult? {
        // Replaces any callback given to the constructor. Every path checks continuation.isActive,
        // so the coroutine resumes at most once. Empty list, list error and plain dismissal all
        // resume with null.
        return suspendCancellableCoroutine { continuation ->
            callback = object : Callback {
                override fun onPayResult(payResult: PaymentResult) {
                    if (continuation.isActive) {
                        continuation.resume(payResult)
                    }
                }

                override fun onPayMethodListEmpty() {
                    if (continuation.isActive) {
                        continuation.resume(null)
                    }
                }

                override fun onPayMethodListError() {
                    if (continuation.isActive) {
                        continuation.resume(null)
                    }
                }

                override fun onDismiss() {
                    // startPay sets isDispatchingPayResult around dismiss() and onPayResult. If
                    // dismissing fires onDismiss in that window, this check stops it from resuming
                    // with null before the real result is delivered.
                    if (!isDispatchingPayResult && continuation.isActive) {
                        continuation.resume(null)
                    }
                }
            }

            continuation.invokeOnCancellation {
                // Cancelling the waiting coroutine also closes the dialog and marks the helper
                // inactive.
                dismiss()
            }

            show()
        }
    }

    private fun observeAddPayMethodResult() {
        if (addMethodObserverRegistered) return

        addMethodObserverRegistered = true
        // The observer is bound to the activity lifecycle, so it is removed when the activity is
        // destroyed.
        paymentAddPayMethodComponent.getAddPaymentMethodStateLive().observe(activity, {
            onAddMethodResult(it)
        })
    }

    private fun requestPayMethodList(isAdd: Boolean, prePayMethod: List<PaymentPayBody.PaymentMethod>,
            lastAddBizNo: String = "") {
        // isAdd selects "lastAdd" after a method was just added, or "lastPayment" otherwise.
        // prePayMethod carries the current choice so the server can keep it.
        val requestBody = PaymentPostPayListBody(paymentRequest.getTxn(),
                if (isAdd) "lastAdd" else "lastPayment", prePayMethod,
                lastAddBizNo, PaymentGoogleServiceUtils.isGooglePlayServicesAvailable(activity),
                rTraceId)

        paymentSelPayListUseCase.ktxExecute2Inner(UseCaseExecuteOption<PaymentPostPayListBody, PaymentMethodList?, ca.jalvabex.lib_net.base.ExtraData>(requestBody).apply {
            setOnSuccess { baseResponse ->
                baseResponse?.data?.also { onPayMethodListSuccess(it) } ?: onPayMethodListError()
            }
            // Business errors are reported as an empty list. API errors go to
            // onPayMethodListError. The default toasts are suppressed because those handlers show
            // their own message.
            setBusinessError { _, _, _ ->
                onPayMethodListEmpty()
            }
            setApiError { _, _, _ ->
                onPayMethodListError()
            }
            setApiErrorAutoToast(false)
            // 静默请求，不弹出提示
            setBizCommonToast { }
            setErrorToast { }
        }, requestBody)
    }

    private fun onPayMethodListSuccess(data: PaymentMethodList) {
        paymentMethodListData = data

        // If the order is already paid, the result is reported and the helper closes without
        // showing any list.
        if (checkOrderStatusSuccess(data.getOrder())) {
            return
        }

        // The initial selection is the first gateway method flagged as checked, or null if none is
        // flagged.
        selectedPaymentMethod = data.getGatewayMethods()?.find { it?.isChecked() == true }

        val paymentConfirmButtonText = data.getButtonContent()
                ?: activity.getString(R.string.payment_selPay_confirm)

        val dia = paymentDialog
        // If dismiss() ran while the request was in flight, isActive is false and the new dialog
        // is dropped unshown.
        if (null == dia) {
            val dialog = PaymentSelPayMethodDialog(activity, paymentListAdapter,
                    data.getGatewayMethods(), data.getPageTitle(),
                    paymentConfirmButtonText, paymentMethodClickListener, dialogCallback) {
                // Runs when the dialog closes itself, keeping the helper's state in sync and
                // notifying the callback.
                isActive = false
                paymentDialog = null
                callback?.onDismiss()
            }
            paymentDialog = dialog
            if (isActive) {
                dialog.showDialog()
            } else {
                paymentDialog = null
            }
        } else {
            dia.updatePayMethodList(data.getGatewayMethods())
            dia.updateConfirmText(paymentConfirmButtonText)
        }
    }

    private fun onPayMethodListEmpty() {
        callback?.onPayMethodListEmpty()
        FTPaymentSDK.showToast(activity.getString(R.string.payment_selPay_no_method))
    }

    private fun onPayMethodListError() {
        callback?.onPayMethodListError()
        // 支付方式列表获取失败
        activity.getString(R.string.payment_context_get_method_error).showAlertMsg(context = activity)
    }

    private fun checkOrderStatusSuccess(order: PaymentOrder?): Boolean {
        // Only the exact string "SUCCESS" counts. Any other status, or a null order, lets the list
        // be shown.
        if (order != null && order.status == "SUCCESS") {
            callback?.onPayResult(PaymentResult(order.txnNo, "success",
                    "success", paymentRequest.getRemark()))
            dismiss()
            return true
        }

        return false
    }

    private fun onAddMethodResult(state: PaymentAddPaymentMethodState<IPaymentMethodCardData>?) {
        // Results that arrive after dismissal are ignored.
        if (!isActive) return
        state?.also {
            if (10 == state.state) {
                // State 10 is handled by fetching the list again in "lastAdd" mode with the new
                // biz no, keeping the current selection. Any other state shows its message.
                requestPayMethodList(true, getSelectPaymentMethod(), state.data?.getBizNo() ?: "")
            } else {
                state.msg.showAlertMsg(context = activity)
            }
        }
    }

    private fun selectPaymentMethod(data: PaymentMethodInfo) {
        // Disabled methods are ignored. The confirm text changes only when the method supplies
        // non-blank button text, otherwise the previous text stays.
        if (!data.isDisable()) {
            paymentListAdapter.setSelData(data)
            selectedPaymentMethod = data
            data.getPaymentButtonContent()?.let { btnContent ->
                btnContent.takeIf { isNotNullOrEmptyOrBlank(it) }?.also { paymentDialog?.updateConfirmText(it) }
            }
        }
    }

    private fun showSelectCardDialog(paymentMethodInfo: PaymentMethodInfo?) {
        paymentMethodInfo?.apply {
            if (!getChildrenMethodList().isNullOrEmpty()) {
                // Reopening the currently selected method pre-marks its chosen child card. For any
                // other method the card dialog opens without that preselection.
                val selectDialog = if (selectedPaymentMethod == paymentMethodInfo) {
                    PaymentSelectCardDialog(activity, paymentMethodInfo.getChildrenMethodList(),
                            paymentMethodInfo.getSelected(), paymentMethodInfo.getBindType(), false)
                } else {
                    PaymentSelectCardDialog(activity, paymentMethodInfo.getChildrenMethodList(),
                            paymentMethodInfo.getBindType(), false)
                }

                selectDialog.setCardSelect { item ->
                    if (getChildrenMethodList().contains(item)) {
                        paymentMethodInfo.setSelected(item)
                        selectedPaymentMethod = paymentMethodInfo

                        paymentListAdapter.setSelData(paymentMethodInfo)
                    }
                }
                selectDialog.showDialog()
            }
        }
    }

    private fun doPay(paymentMethod: PaymentMethodInfo?) {
        (paymentMethod ?: selectedPaymentMethod)?.also { paymentMethodInfo ->
            if (paymentSupplementaryHelper.checkNeedSupplementary(paymentMethodInfo)) {
                // A method that needs supplementary handling is not paid yet: the list is
                // requested again with it, so the server can resolve the combination.
                requestPayMethodList(false, getSelectPaymentMethod(paymentMethodInfo))
            } else {
                // 无可用的支付方式时不发起支付请求，仅上报
                getSelectPaymentMethod(paymentMethodInfo).takeIf { it.isNotEmpty() }?.also {
                    paymentRequest.needRedirect(false)
                            .byPrePay(true).withRTraceId(rTraceId)
                            .withBizMethod(it)
                            .withRecommendHistoryId(paymentMethodListData?.getRecommendHistoryId())
                    startPay()
                    return
                }

                // Reached when neither the chosen method nor the wallet yields a payable entry.
                // Nothing is paid and the dialog stays open.
                PaymentSentryReportManager.reportPostPayPayMethodError()
            }
        } ?: let {
            // Reached when the dialog passed null and nothing has been selected yet.
            FTPaymentSDK.showToast(activity.getString(R.string.payment_selPay_selMethod))
        }
    }

    private fun startPay() {
        // The SDK's activity is finished before the result is examined, whatever the outcome.
        PaymentSDK.getInstance().pay(activity, paymentRequest) { result, paySDKActivity ->
            paySDKActivity?.finish()
            if ("success" == result.getState()) {
                isDispatchingPayResult = true
                dismiss()
                callback?.onPayResult(result)
                isDispatchingPayResult = false
            } else if (4999 == result.getCode()) {
                // Code 4999 is rewritten to 4000 and then delivered like a success: the helper
                // closes and onPayResult is called.
                result.withCode(4000)
                isDispatchingPayResult = true
                dismiss()
                callback?.onPayResult(result)
                isDispatchingPayResult = false
            } else {
                // Any other failure only shows an alert and keeps the picker open, so the user can
                // choose again.
                result.getMessage().showAlertMsg(false, activity)
            }
        }
    }

    private fun getSelectPaymentMethod(paymentMethodInfo: PaymentMethodInfo? = selectedPaymentMethod):
            MutableList<PaymentPayBody.PaymentMethod> {
        // A bindable method contributes only its selected child card, and nothing if no child is
        // selected. FRIENDPAY_APP is never sent as a pay method. For example, a bindable method
        // with no child selected and no wallet entry yields an empty list.
        return ArrayList<PaymentPayBody.PaymentMethod>().apply {
            paymentMethodInfo?.also {
                if (it.isCanBind()) {
                    it.getSelected()?.let { method ->
                        add(PaymentPayBody.PaymentMethod(method.getBizNo(), method.getCardId(), method.getPayAmount(),
                                method.getFeeId()))
                    }
                } else if ("FRIENDPAY_APP" != it.getBizNo()) {
                    add(PaymentPayBody.PaymentMethod(it.getBizNo(), it.getCardId(), it.getPayAmount(), it.getFeeId()))
                }
            }

            // The wallet entry from the supplementary helper, if any, is always appended last.
            paymentSupplementaryHelper.getWalletRequestMethod()?.also { add(it) }
        }
    }

    /**
     * Every method has an empty default, so implementers override only the events they need.
     */
    interface Callback {
        fun onPayResult(paymentResult: PaymentResult) {}

        fun onWalletChargeClick(data: PaymentMethodInfo?) {}

        fun onPayMethodListEmpty() {}

        fun onPayMethodListError() {}

        fun onDismiss() {}
    }
}
