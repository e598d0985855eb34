package ca.jalvabex.android.payment.paymentsdkui.servieaction

import android.app.Activity
import android.content.Context
import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDKRequestManager
import ca.jalvabex.android.payment.paymentsdkui.model.PaymentServiceModel

/**
 * Base of the payment SDK's page actions: runs the action for its request data and hands the
 * SDK's result to the callbacks set through PaymentRequestBuilder.setResultBlock.
 * A result block, when set, replaces the plain callback of the same outcome (as in the pre-pay
 * action); complete runs after every outcome.
 */
abstract class PaymentServiceAction<T : PaymentServiceModel>(requestManager: FTPaymentSDKRequestManager) {

    /**
     * The activity the services were created for (FTPaymentSDK.with(activity)).
     */
    protected val activity: Activity = requestManager.activity

    private var success: ((Context) -> Unit)? = null
    private var fail: ((Context, Int?, String?) -> Unit)? = null
    private var cancel: ((Context, Int?, String?) -> Unit)? = null
    private var complete: ((Context) -> Unit)? = null
    private var successBlock: ((Map<String, String>?, () -> Unit) -> Unit)? = null
    private var failBlock: ((Int?, String?, () -> Unit) -> Unit)? = null
    private var cancelBlock: ((Int?, String?, () -> Unit) -> Unit)? = null

    abstract fun doAction(data: T)

    internal fun setResultBlock(
        success: ((Context) -> Unit)?,
        fail: ((Context, Int?, String?) -> Unit)?,
        cancel: ((Context, Int?, String?) -> Unit)?,
        complete: ((Context) -> Unit)?,
        successBlock: ((Map<String, String>?, () -> Unit) -> Unit)?,
        failBlock: ((Int?, String?, () -> Unit) -> Unit)?,
        cancelBlock: ((Int?, String?, () -> Unit) -> Unit)?
    ) {
        this.success = success
        this.fail = fail
        this.cancel = cancel
        this.complete = complete
        this.successBlock = successBlock
        this.failBlock = failBlock
        this.cancelBlock = cancelBlock
    }

    /**
     * The SDK reported the payment as made. The plain callback gets the payment page (or the
     * starting activity when the page is gone); a block gets the result's extra data and a way to
     * close the page.
     */
    protected fun dispatchPaySuccess(pageContext: Context?, paymentExtraData: Map<String, String>?, closePage: () -> Unit) {
        val block = successBlock
        if (block != null) {
            block.invoke(paymentExtraData, closePage)
        } else {
            success?.invoke(pageContext ?: activity)
        }
    }

    protected fun dispatchPayFailed(pageContext: Context?, code: Int?, message: String?, closePage: () -> Unit) {
        val block = failBlock
        if (block != null) {
            block.invoke(code, message, closePage)
        } else {
            fail?.invoke(pageContext ?: activity, code, message)
        }
    }

    protected fun dispatchCancel(pageContext: Context?, code: Int?, message: String?, closePage: () -> Unit) {
        val block = cancelBlock
        if (block != null) {
            block.invoke(code, message, closePage)
        } else {
            cancel?.invoke(pageContext ?: activity, code, message)
        }
    }

    protected fun dispatchComplete(pageContext: Context?) {
        complete?.invoke(pageContext ?: activity)
    }
}
