/*
 * Drives a membership purchase. Each start method marks the request with a paymentCreateType and
 * creates the order through VipCreateOrderUseCase. It passes the returned payOrderId to the
 * payment SDK's pre-pay or post-pay service. After a successful payment it queries the order's
 * completion status by orderSn, then dispatches a refresh event and calls success. Failures along
 * the chain call the caller's onComplete instead of success, and a repeated-order error (70130)
 * first shows a dialog.
 */
package com.ca.jalvabex.android.vip.common.logic

import androidx.fragment.app.FragmentActivity

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.login.R
import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDK
import ca.jalvabex.android.payment.paymentsdkui.servieaction.PaymentPostPayRequestData
import ca.jalvabex.android.payment.paymentsdkui.servieaction.PaymentSelectPayMethodParams
import ca.jalvabex.android.payment.api.bean.PaymentMethodResult
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshDelegateManager
import ca.jalvabex.common.ktx.ktxExecute2
import ca.jalvabex.common.ktx.ktxSilentExecute2

import com.ca.jalvabex.datasource.orders.repository.OrderApiRepository
import com.ca.jalvabex.datasource.vip.repository.VipApiRepository
import com.ca.jalvabex.domain.orders.QueryOrderCompleteStatusCase
import com.ca.jalvabex.domain.orders.QueryOrderCompleteStatusRequest
import com.ca.jalvabex.domain.vip.VipCreateOrderUseCase
import com.ca.jalvabex.customer.app.p_restaurant.vip.model.VipInfoRequest

import jalvabex.common.android.prompt.xpopup.impl.PromptDialog

/**
 * Both payment services are built from the activity when the object is constructed, while the
 * repository and use cases are created lazily on first use.
 */
class MemberShipSubscribeLogic(private val activity: FragmentActivity) :
    IMemberShipSubscribeLogic {

    companion object {
        /**
         * Business error code for a repeated order; it gets a blocking dialog instead of the
         * common toast.
         */
        const val ORDER_ERROR_REPEAT_70130 = 70130
    }

    private val mPrePayService = FTPaymentSDK.with(activity).createPaymentPrePayService()
    private val mPostPayService = FTPaymentSDK.with(activity).createPostPayService()
    private val repository: VipApiRepository by lazy { VipApiRepository() }

    private val vipCreateOrderUseCase: VipCreateOrderUseCase by lazy {
        // showLoading is turned off, so any progress UI is left to the caller's onStart and
        // onComplete.
        VipCreateOrderUseCase(activity, repository).also { it.showLoading = false }
    }

    private val mSyncOrderCompleteStatusCase by lazy {
        QueryOrderCompleteStatusCase(OrderApiRepository(), activity)
    }


    override fun loadDefaultPayMethod(
        clientSecret: String,
        success: (method: PaymentMethodResult?) -> Unit
    ) {
        // Calls success with null when loading fails, and with the loaded model otherwise, so the
        // caller always gets one answer to handle.
        mPrePayService.loadPaymentData(
            clientSecret, PaymentSelectPayMethodParams(),
            false, { _, _ ->
                success(null)
            }
        ) { _model, _, _request -> success(_model) }
    }


    /**
     * 预支付 supportPrePay
     */
    override fun startPrePayOrder(
        request: VipInfoRequest,
        onStart: () -> Unit,
        onComplete: () -> Unit,
        success: () -> Unit
    ) {
        onStart()
        // 0 marks this as a pre-pay order; startPostPayOrder sets 1 instead.
        request.paymentCreateType = 0
        // onComplete is handed both to order creation and to pre-pay, so it runs when either ends.
        // success runs only after the completion-status sync that follows a successful payment.
        createSubscribeOrder(
            request, success = { txn, s ->
                doSubscribePrePay(txn, success = {
                    doSyncOrderCompleteState(s) { success() }
                }, complete = onComplete)
            }, complete = onComplete
        )
    }

    /**
     *  后支付 supportPostPay
     */
    override fun startPostPayOrder(
        request: VipInfoRequest,
        onStart: () -> Unit,
        onComplete: () -> Unit,
        success: () -> Unit
    ) {
        onStart()
        // 1 marks this as a post-pay order.
        request.paymentCreateType = 1
        // Here onComplete runs only when order creation or payment fails. A successful post-pay
        // goes through the status sync to success without calling onComplete.
        createSubscribeOrder(
            request, success = { txn, s ->
                doSubscribePostPay(
                    txn, success = {
                        doSyncOrderCompleteState(s) { success() }
                    }, failure = {
                        onComplete()
                    }
                )
            }, complete = onComplete
        )

    }

    private fun doSubscribePrePay(
        txn: String,
        success: () -> Unit,
        complete: () -> Unit
    ) {
        // An exception thrown while starting pre-pay is turned into complete, so the caller's
        // onComplete still runs.
        runCatching {
            // success runs before the payment page closes. The fail and cancel blocks only close
            // the page and report nothing directly.
            mPrePayService.doPrePay(
                txn,
                complete = {
                    complete()
                }, successBlock = { result, closePaymentPage ->
                    success()
                    closePaymentPage()
                }, failBlock = { _, _, closePaymentPage ->
                    closePaymentPage()
                }, cancelBlock = { _, _, closePaymentPage ->
                    closePaymentPage()
                }
            )
        }
            .getOrElse { complete() }
    }

    private fun doSubscribePostPay(
        txn: String,
        success: () -> Unit,
        failure: () -> Unit,
    ) {
        runCatching {

            // The three result blocks are folded into two outcomes. The first leads to success;
            // the second and third lead to failure, and their data, pay type, messages and
            // retry/cancel actions are ignored.
            mPostPayService.showPostPaymentPage()
                .withData(
                    PaymentPostPayRequestData(
                        txn,
                        true,
                    )
                )
                .setResultBlock(
                    { data ->
                        success()
                    }, { data, payType, msg ->
                        failure()
                    }, { errorResult, retry, cancel ->
                        failure()
                    }
                ).doAction()
        }
            .getOrElse { failure() }
    }

    /**
     * Calls success with payOrderId and orderSn, where orderSn may be null. Every other outcome
     * ends in complete.
     */
    private fun createSubscribeOrder(
        request: VipInfoRequest,
        success: (String, String?) -> Unit,
        complete: () -> Unit
    ) {
        vipCreateOrderUseCase.ktxExecute2 {
            this.request = request
            onSuccess = { rDTO ->
                rDTO?.data?.apply {
                    // Payment cannot start without a payOrderId, so a blank one, like a null data,
                    // ends the flow through complete.
                    if (payOrderId.isNotNullOrEmptyOrBlank()) {
                        success(payOrderId!!, orderSn)
                    } else complete()
                } ?: complete()
            }
            businessError = { code, msg, _ ->
                if (code == ORDER_ERROR_REPEAT_70130) {
                    // For 70130, complete waits until the user taps the dialog button, or runs at
                    // once when msg is empty.
                    showRepeatCreateOrderTipDialog(msg) {
                        complete()
                    }
                } else complete()
            }
            apiError = { _, _, _ ->
                complete()
            }
            // Suppresses the generic toast only for 70130, which the dialog reports instead. For
            // example, code 70130 gives false and any other code gives true.
            bizCommonToast = { it != ORDER_ERROR_REPEAT_70130 }
        }
    }

    /**
     * orderSn is passed as is, so a null orderSn from the create response reaches the status query
     * unchanged. completer runs the refresh broadcast before the caller's block.
     */
    private fun doSyncOrderCompleteState(orderSn: String?, syncBlock: () -> Unit) {
        mSyncOrderCompleteStatusCase.ktxSilentExecute2 {
            request = QueryOrderCompleteStatusRequest(orderSn, null)
            completer = {
                sendAutoRefreshEvent()
                syncBlock()
            }
            supportLogin = false
            apiErrorAutoToast = false
            supportLogin = false
        }
    }

    private fun sendAutoRefreshEvent() {
        // Sends the purchase-success key with no payload, so screens listening for it can reload
        // membership state.
        AutoRefreshDelegateManager.instance().dispatchRefreshWhenVisibleEvent(
            "BUY_MEMBER_SHIP_SUCCESS",
            null
        )
    }

    private fun showRepeatCreateOrderTipDialog(msg: String?, okClick: () -> Unit) {
        // With no message there is nothing to show, so the flow continues at once.
        if (msg.isNullOrEmpty()) {
            okClick()
            return
        }
        // Back press and outside touch cannot dismiss this dialog, so okClick runs only through
        // the button.
        PromptDialog.Builder()
            .setTitle(activity.getString(R.string.vip_buy_dialog_title_privacyPolicy))
            .singleButton()
            .setContent(msg)
            .setDismissOnBackPressed(false)
            .setDismissOnTouchOutside(false)
            .setRightButton(activity.getString(R.string.common_char_sequence_got_it)) { _, popupView ->
                popupView.dismiss()
                okClick()
            }.build(activity).showDialog()
    }
}
