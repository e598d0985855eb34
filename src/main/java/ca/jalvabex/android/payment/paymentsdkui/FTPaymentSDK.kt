/*
 * Process-wide entry point for the payment SDK. init stores the application, the configuration and
 * a logger wrapper, then sets up Google Pay checks, persistent loading and network domains from
 * that stored state. application, paymentConfig, getPaymentConfig, logger and isDebug read
 * lateinit fields, so calling them before init throws UninitializedPropertyAccessException.
 */
package ca.jalvabex.android.payment.paymentsdkui

import android.app.Activity
import android.app.Application
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.payment.business.PaymentBizConstants
import ca.jalvabex.android.payment.business.pay.methods.google.GooglePayCheck
import ca.jalvabex.android.payment.net.utils.ContextUtils
import ca.jalvabex.android.payment.paymentsdkui.model.PaymentInitConfigModel
import ca.jalvabex.android.payment.util.persistentidentity.PersistentLoader
import ca.jalvabex.lib_net.FTRetrofitClientV3
import jalvabex.common.android.prompt.toast.FTToast

object FTPaymentSDK {

    private const val TAG = "FTPaymentSDK"

    private lateinit var applicationRef: Application

    private lateinit var configurationRef: PaymentInitConfigModel

    private lateinit var loggerRef: ILogger

    val application: Application
        get() = applicationRef

    val paymentConfig: PaymentInitConfigModel
        /**
         * The JvmName renames this getter so it does not clash on the JVM with the explicit
         * getPaymentConfig() below.
         */
        @JvmName("paymentConfigValue") get() = configurationRef

    // Kotlin callers use both forms (the property above and getPaymentConfig()); Java keeps getPaymentConfig().
    fun getPaymentConfig(): PaymentInitConfigModel = configurationRef

    val logger: ILogger
        get() = loggerRef

    fun init(
        application: Application,
        configuration: PaymentInitConfigModel = PaymentInitConfigModel(),
        logger: ILogger? = null
    ) {
        this.applicationRef = application
        this.configurationRef = configuration
        // configurationRef must be assigned first because isDebug() reads it.
        this.loggerRef = DefaultLogger(isDebug(), logger)

        // Runs after the fields are set, because initConfig reads application and paymentConfig.
        initConfig()
    }

    private fun initConfig() {
        GooglePayCheck.getInstance().init(application)
        PersistentLoader.initLoader(application)
        // An existing registration is kept; only a missing or empty "gateway" entry is filled from
        // doMainUrl.
        if (FTRetrofitClientV3.getUrlDomain("gateway").isNullOrEmpty()) {
            FTRetrofitClientV3.addUrlDomain("gateway" to paymentConfig.doMainUrl)
        }
        if (FTRetrofitClientV3.getUrlDomain("userCenter").isNullOrEmpty()) {
            // A null userCenterDomainUrl leaves the domain unregistered.
            paymentConfig.userCenterDomainUrl?.let {
                FTRetrofitClientV3.addUrlDomain("userCenter" to it)
            }
        }
    }

    fun isDebug(): Boolean {
        return paymentConfig.isDebug
    }

    fun showToast(msg: String?) {
        // Null, empty or blank messages show no toast.
        msg.takeIf { it.isNotNullOrEmptyOrBlank() }?.let {
            FTToast.showToast(msg = it, context = ContextUtils.getAppContext())
        }
    }

    fun isCashType(payType: String?): Boolean {
        // A null or blank payType gives false; otherwise it must equal the CashApp biz value
        // exactly.
        return if (payType.isNotNullOrEmptyOrBlank()) {
            PaymentBizConstants.PaymentBiz.CashApp.biz == payType
        } else {
            false
        }
    }

    fun isFriendPayType(paymentExtraData: Map<String, String?>?): Boolean {
        // Only an exact "FRIENDPAY_APP" value counts; a missing key gives null and so false.
        return if (paymentExtraData != null) {
            "FRIENDPAY_APP" == paymentExtraData["payment_result_key_biz_no"]
        } else {
            false
        }
    }

    /**
     * Builds a new request manager on each call.
     */
    fun with(activity: Activity) = FTPaymentSDKRequestManager().get(activity)
}
