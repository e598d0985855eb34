/*
 * Abstract set of hooks supplied by the host. Only openUrl must be implemented. Every other method
 * does nothing by default, and getNetInterceptor returns null.
 */
package ca.jalvabex.android.payment.paymentsdkui.model

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import ca.jalvabex.android.payment.api.bean.PaymentTrackException
import okhttp3.Interceptor

abstract class PaymentFeatureProvider {

    abstract fun openUrl(context: Context?, url: String): Boolean

    open fun analyse(eventKey: String, params: Map<String, String>?) {}

    open fun trackException(paymentTrackException: PaymentTrackException) {

    }

    open fun trackAddStepMetricsInfo(paymentAddStepTrackException: PaymentTrackException.PaymentTrackAddStepInfo) {

    }

    /**
     * The default body invokes neither success nor fail, so a caller waiting on either gets no
     * callback unless this is overridden.
     */
    open fun queryPayOrderCompleteStatus(activity: FragmentActivity, orderSn: String, needShowLoading: Boolean = true, success: () -> Unit, fail: () -> Unit) {}

    /**
     * The default never calls success, and success itself defaults to null.
     */
    open fun launchWalletRechargePage(activity: FragmentActivity, cashierType: String?, clientSecretKey: String?, txnNo: String?, rTraceId: String?, success: ((rechargeStatus: String, rechargeMsg: String) -> Unit)? = null) {

    }

    open fun  captchaVerify(activity: Activity) {

    }

    /**
     * The default returns null rather than an empty list.
     */
    open fun getNetInterceptor(): List<Interceptor>? {
        return null
    }

}
