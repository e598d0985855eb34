/*
 * Runs the ObdefenBillpay payment flow for a phone number. startPay shows a loading dialog,
 * records a start metric, picks a locale and hands the SDK an auth provider and a listener. SDK
 * callbacks return through the listener to the dispatch methods. Each one hides the dialog, calls
 * the matching public callback and records a metric, and errors also show a toast. Credentials are
 * fetched on an IO coroutine from the order API and passed to the SDK's completion callback, and
 * failures are reported as metrics.
 */
package com.ca.jalvabex.snpalii

import android.content.Context
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.android.other.R
import ca.jalvabex.android.widgets.dialog.loading.LoadingDialog
import ca.jalvabex.common.base.BaseApplication
import com.ca.jalvabex.datasource.orders.repository.OrderApiRepository
import com.obdefen.billpay.BillpayCredentials
import com.obdefen.billpay.BillpayLocale
import com.obdefen.billpay.BillpayParams
import com.obdefen.billpay.CloseResult
import com.obdefen.billpay.ErrorDetail
import com.obdefen.billpay.FetchReason
import com.obdefen.billpay.SdkError
import com.obdefen.billpay.android.BillpayListener
import com.obdefen.billpay.android.ObdefenBillpay
import com.obdefen.billpay.auth.BillpayAuthProvider
import jalvabex.common.android.prompt.toast.FTToast
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class ObdefenPayDelegate(context: Context) {

    private val loadingDialog: LoadingDialog = LoadingDialog(context)
    /**
     * Called after the dialog is hidden and before the ready metric is recorded; it does nothing
     * by default.
     */
    var onReady: () -> Unit = {}
    var onClosed: () -> Unit = {}
    var onError: () -> Unit = {}

    /**
     * Starts the ObdefenPay auth and UI flow.
     *
     * @param context caller context used for locale selection and to start the SDK.
     * @param phone caller phone used for the billpay params and metrics.
     */
    fun startPay(context: Context, phone: String) {
        // The dialog is shown before the SDK starts and stays up until a ready, closed or error
        // callback arrives.
        dispatchOnStart(phone)
        val billpayLocale = getBillpayLocale(context)
        ObdefenBillpay.start(
            context,
            BillpayParams(
                caPhone = phone,
                locale = billpayLocale
            ),
            BillpayAuthProviderImpl(),
            BillpayListenerImpl(this, phone)
        )
    }

    private fun dispatchOnStart(phone: String) {
        showLoading()
        ObdefenPayMetrics.onStart(phone)
    }

    private fun dispatchOnReady(phone: String) {
        hideLoading()
        onReady()
        ObdefenPayMetrics.onReady(phone)
    }

    private fun dispatchOnClosed(result: CloseResult, phone: String) {
        hideLoading()
        onClosed()
        ObdefenPayMetrics.onClosed(phone, result)
    }

    private fun dispatchOnError(code: SdkError, phone: String) {
        hideLoading()
        // Only NETWORK_ERROR gets its own message; every other SdkError shows the generic error
        // text.
        val messageRes = when (code) {
            SdkError.NETWORK_ERROR -> R.string.other_obdefen_pay_net_error_message
            else -> R.string.other_obdefen_pay_error_message
        }
        FTToast.showToast(BaseApplication.getApplication(), messageRes)
        onError()
        ObdefenPayMetrics.onError(phone, code)
    }

    private fun showLoading() {
        loadingDialog.show()
    }

    private fun hideLoading() {
        // Guarded so that a later callback, for example closed after ready, does not dismiss a
        // dialog that is no longer showing.
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }

    private fun getBillpayLocale(context: Context): BillpayLocale {
        // Order matters: the simplified Chinese check runs first, so if both checks would pass,
        // the result is ZH_CN; anything else falls back to EN.
        return when {
            InternationalLanguageManager.getInstance().isCachedSimplifiedChinese(
                context
            ) -> BillpayLocale.ZH_CN
            InternationalLanguageManager.getInstance().isCachedChineseLanguage(
                context
            ) -> BillpayLocale.ZH_HK
            else -> BillpayLocale.EN
        }
    }


    /**
     * Holds the phone so each callback reports metrics for the same number that was passed to
     * startPay.
     */
    private class BillpayListenerImpl(
        private val delegate: ObdefenPayDelegate,
        private val phone: String
    ) : BillpayListener {

        /**
         * The delegate is also held strongly by this listener, so it stays reachable while the SDK
         * keeps the listener and callbacks are delivered.
         */
        private val weakReference: WeakReference<ObdefenPayDelegate> = WeakReference(delegate)

        override fun onError(e: SdkError, detail: ErrorDetail) {
            super.onError(e, detail)
        }

        override fun onClosed(result: CloseResult) {
            weakReference.get()?.dispatchOnClosed(result, phone)
        }

        override fun onError(code: SdkError) {
            weakReference.get()?.dispatchOnError(code, phone)
        }

        override fun onReady() {
            weakReference.get()?.dispatchOnReady(phone)
        }

    }

    internal class BillpayAuthProviderImpl : BillpayAuthProvider {

        /**
         * SupervisorJob keeps one failed credential fetch from cancelling the scope for later
         * fetches.
         */
        private val authScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        override fun fetchCredentials(
            reason: FetchReason,
            completion: (Result<BillpayCredentials>) -> Unit
        ) {
            authScope.launch {
                // runCatching wraps a Result inside a Result. The inner one carries the
                // missing-credential failure, and the outer one catches exceptions from the
                // request, which getOrElse turns into a failure too. Completion therefore gets one
                // flat Result unless the exception is rethrown.
                completion(runCatching {
                    val response = OrderApiRepository().getObdefenPayCredentials()
                    val data = response.data
                    // Credentials are accepted only when data exists and both otp and pt pass the
                    // isNotNullOrEmptyOrBlank check; otherwise the raw values are reported with
                    // the failure.
                    if (data != null && data.otp.isNotNullOrEmptyOrBlank() && data.pt.isNotNullOrEmptyOrBlank()) {
                        Result.success(
                            BillpayCredentials(
                                pt = data.pt.orEmpty(),
                                otp = data.otp.orEmpty(),
                            )
                        )
                    } else {
                        val t = IllegalStateException("SnpaliiPay credentials are missing")
                        ObdefenPayMetrics.flushCredentialsFailed(
                            token = data?.otp,
                            upToken = data?.pt,
                            t = t
                        )
                        Result.failure(t)
                    }
                }.getOrElse {
                    // Cancellation and non-Exception throwables such as Errors propagate instead
                    // of reaching completion, so a cancelled coroutine stays cancelled and
                    // completion is not called.
                    if (it is CancellationException || it !is Exception) throw it

                    it.printStackTrace()
                    // Request failures are reported through a separate metric from the
                    // missing-credential case above.
                    ObdefenPayMetrics.flushRequestFailed(it)
                    Result.failure(it)
                })
            }
        }
    }
}
