/*
 * Configures the billpay SDK and gates entry to its payment flow. init builds one
 * ObdefenBillpayConfig from the constants at the bottom of the object. startObdefenBillPay checks
 * login state, then a stored full contact mobile, then PhoneNumberChecker.checkCAMobile, and stops
 * at the first failure. After that a one-time prompt dialog comes before a fresh
 * ObdefenPayDelegate, which carries the caller's callbacks. close, logout and isRunning pass
 * straight through to ObdefenBillpay.
 */
package com.ca.jalvabex.snpalii

import android.content.Context
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.other.R
import ca.jalvabex.common.ktx.showDoubleButtonDialog
import ca.jalvabex.common.utils.UserInfoHolder
import com.jalvabex.utils.phone.PhoneNumberChecker
import com.obdefen.billpay.BillpayLog
import com.obdefen.billpay.android.ObdefenBillpay
import com.obdefen.billpay.android.ObdefenBillpayConfig
import com.obdefen.billpay.bridge.OriginAllowlistConfig
import com.obdefen.billpay.net.TlsPinningConfig
import jalvabex.common.android.prompt.toast.FTToast

/**
 * Obdefen Pay Manager
 *
 * - Call startObdefenBillPay(context) from UI to launch
 */
object ObdefenPayManager {

    /**
     * Initializes ObdefenBillpay SDK configuration.
     *
     * @param isDebug whether the current build is debug (controls logging and HTTP allowance)
     */
    fun init(isDebug: Boolean) {
        // isDebug drives two settings: plain HTTP under the pinning config is allowed only in
        // debug, and logging is DEBUG in debug and NONE otherwise. Pinning lists one host with
        // three SHA-256 pins, and the salt is read from ObdefenSaltLoader on each init call.
        ObdefenBillpay.configure(
            ObdefenBillpayConfig(
            loginBaseUrl            = LOGIN_BASE_URL,
            appId                    = APP_ID,
            originAllowlistConfig    = allowlistConfig,
            salt                     = ObdefenSaltLoader.getSaltValue(),

            tlsPinning = TlsPinningConfig(
            pinnedHosts = setOf(
            "obdefen.com",
            ),
            // certificate pins
            sha256Pins = setOf(
                "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f50+NyoXuWtQdX1aI=",
                "sha256/G9LNNAql897egYsabashkzUCTEJkWBzgoEtk8X/678c=",
                "sha256/DxH4tt40L+eduF6szpY6TONlxhZhBd+pJ9wbH1Q2fuw=",
            ),
            allowHttpInDebug = isDebug
        ),
            logLevel                 = if (isDebug) BillpayLog.Level.DEBUG
            else BillpayLog.Level.NONE,
            )
        )
    }

    /**
     * Starts payment flow
     *
     * @param context     startup context
     * @param onReady     callback when ready
     * @param onClosed    callback when closed
     * @param onError     callback on error
     */
    fun startObdefenBillPay(
        context: Context,
        onReady: () -> Unit = {},
        onClosed: () -> Unit = {},
        onError: () -> Unit = {},
    ) {

        // A user who is not logged in is sent to login and the method returns. Nothing here
        // resumes payment after login, so the caller has to start it again.
        if (!UserInfoHolder.getmInstance().isLogin()) {
            FTLoginUnifyManager.getInstance().startLogin(context)
            return
        }

        val fullMobile =UserInfoHolder.getmInstance().getUserInfoFullContactMobile()
        // Without a full mobile, the separate number and country code go to metrics and the flow
        // stops. None of the caller's callbacks run here or at the other early returns.
        if (fullMobile.isNullOrEmptyOrBlank()){
            ObdefenPayMetrics.flushMobileFailed(
                UserInfoHolder.getmInstance().getUserInfoContactMobile(),
                UserInfoHolder.getmInstance().getUserInfoContactMobileCountryCode()
                )
            return
        }



        // The check above has already ruled out null, so !! does not throw here. A number that
        // checkCAMobile rejects gets a toast and ends the flow.
        if (!PhoneNumberChecker.checkCAMobile(fullMobile!!)) {
            displayMobileDisablePrompt(context)
            return
        }
        // The continuation runs at once if the prompt was seen before, and otherwise only after
        // the user confirms.
        displayPromptDialog(context){
            startObdefenPayInner(context,fullMobile,onReady,onClosed,onError)
        }


    }

    // start pay
    private fun startObdefenPayInner(
        context: Context,
        fullMobile: String,
        onReady: () -> Unit = {},
        onClosed: () -> Unit = {},
        onError: () -> Unit = {},){
        // Each start builds a new delegate. The callbacks are assigned before startPay so they are
        // already in place for anything it reports.
        val delegate = ObdefenPayDelegate(context)
        delegate.onReady = onReady
        delegate.onClosed = onClosed
        delegate.onError = onError
        delegate.startPay(context, fullMobile)
    }


    // prompt dialog, shown only once before continuing
    private fun displayPromptDialog(context: Context,continueFunction: () -> Unit){
        if (ObdefenPayStatusCache.isPayPrompted())  {
            continueFunction.invoke()
        } else {
            val title = context.getString(R.string.other_obdefen_pay_prompt_title)
            title.showDoubleButtonDialog(
                context = context,
                cancelText = context.getString(R.string.common_char_sequence_cancel),
                confirmText = context.getString(R.string.common_char_sequence_confirm),
                cancelBlock = { _, basePopupView -> basePopupView?.dismiss() },
            ) { _, basePopupView ->
                basePopupView?.dismiss()
                // Confirm dismisses the dialog and then continues. Cancel only dismisses, so the
                // flow is dropped.
                continueFunction.invoke()
            }.showDialog()

            // The flag is stored as soon as the dialog is shown, not when a button is pressed, so
            // any later call skips the dialog whichever button was chosen.
            ObdefenPayStatusCache.setPayPrompted(true)
        }
    }
private fun displayMobileDisablePrompt(context: Context){
    FTToast.showToast(context, R.string.other_obdefen_pay_mobile_disable_prompt)
}

    /** Closes the SDK. */
    fun close() { ObdefenBillpay.close() }

    fun logout(context: Context) { ObdefenBillpay.logout(context) }

    fun isRunning(): Boolean = ObdefenBillpay.isRunning()

    private const val APP_ID     = "YOUR_OBDEFEN_APP_ID"
     private const val LOGIN_BASE_URL = "https://credit-sdk.obdefen.com"
   /**
    * This is built when the object initializes, so it is ready before init passes it into the SDK
    * config.
    */
   private val allowlistConfig= com.obdefen.billpay.bridge.OriginAllowlistConfig(
       // Allowed page origins
       trustedOrigins = listOf("gateway.obdefen.com"),
       // Hosts to skip login_spa
       loginSpaHostExclusions = listOf(
           "gateway.obdefen.com",
           "render.alipay.com"
       ),
       // Scheme prefixes to skip login_spa
       redirectSchemePrefixes = listOf("weixin", "alipay", "alipays"),
       trustedResourceOrigins = listOf("cdn.obdefen.com"),
   )
}
