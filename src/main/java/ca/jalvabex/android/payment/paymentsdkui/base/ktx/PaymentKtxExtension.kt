package ca.jalvabex.android.payment.paymentsdkui.base.ktx

import android.app.Activity
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Spanned
import androidx.core.text.HtmlCompat
import androidx.appcompat.app.AlertDialog
import ca.jalvabex.android.payment.R
import ca.jalvabex.android.payment.model.response.bind.PaymentWalletMethod
import ca.jalvabex.android.payment.net.base.PaymentResultObserver
import ca.jalvabex.android.payment.net.base.usecase.PaymentBaseRequest
import ca.jalvabex.android.payment.net.base.usecase.PaymentNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

/**
 * The text parsed as (legacy-mode) HTML; null gives an empty text.
 */
fun CharSequence?.getFTHtmlFormatValue(): Spanned =
    HtmlCompat.fromHtml(this?.toString() ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

/**
 * A new GradientDrawable set up by [block].
 */
fun paymentShapeDrawable(block: GradientDrawable.() -> Unit): GradientDrawable =
    GradientDrawable().apply(block)

/**
 * Shows the message in an alert with one confirm button. A null, empty or blank message, a null
 * context or a finishing activity shows nothing. [cancelable]: whether back / outside taps close it.
 */
fun String?.showAlertMsg(cancelable: Boolean = false, context: Context?) {
    if (this.isNullOrBlank() || context == null) return
    if (context is Activity && (context.isFinishing || context.isDestroyed)) return
    AlertDialog.Builder(context)
        .setMessage(this)
        .setCancelable(cancelable)
        .setPositiveButton(R.string.payment_dialog_confirm) { dialog, _ -> dialog.dismiss() }
        .show()
}

/**
 * The popup behind a wallet's question icon: its title and content with one confirm button. A null
 * prompt or a finishing activity shows nothing.
 */
@JvmName("showPromptDialogOf")
fun showPromptDialog(promptInfo: PaymentWalletMethod.PromptInfo?, activity: Activity) {
    promptInfo.showPromptDialog(activity)
}

fun PaymentWalletMethod.PromptInfo?.showPromptDialog(activity: Activity) {
    if (this == null || activity.isFinishing || activity.isDestroyed) return
    AlertDialog.Builder(activity)
        .setTitle(title)
        .setMessage(content)
        .setPositiveButton(R.string.payment_dialog_confirm) { dialog, _ -> dialog.dismiss() }
        .show()
}

/**
 * Runs the use case with [request] and the callbacks and toast switches of [option].
 */
fun <R : PaymentBaseRequest, Q, E : ExtraData> PaymentNetUseCase<R, Q, E>.ktxExecute2Inner(
    option: UseCaseExecuteOption<R, Q, E>,
    request: R = option.request
) {
    execute(request, OptionResultObserver(option))
}

/**
 * Like [ktxExecute2Inner], for background requests: no failure shows a toast unless [block] turns
 * the switches back on.
 */
fun <R : PaymentBaseRequest, Q, E : ExtraData> PaymentNetUseCase<R, Q, E>.ktxSilentExecute2(
    body: R,
    block: UseCaseExecuteOption<R, Q, E>.() -> Unit
) = ktxExecute2Inner(UseCaseExecuteOption<R, Q, E>(body).apply {
    isApiErrorAutoToast = false
    isBizCommonToast = { false }
    isErrorToast = { false }
    onErrorToast = { }
    block()
})

/**
 * Hands the outcome of one request to the option: onSuccess only for a success code; a missing
 * response is a business error with no response, which the option's businessError (it takes a
 * response) does not get.
 */
private class OptionResultObserver<R, Q, E : ExtraData>(private val option: UseCaseExecuteOption<R, Q, E>) :
    PaymentResultObserver<Q, E>() {

    override fun onSuccess(result: BaseResponse2<Q, E>) {
        option.onSuccess?.invoke(result)
    }

    override fun onBusinessError(code: Int, errMsg: String?, result: BaseResponse2<Q, E>?) {
        result?.let { option.businessError?.invoke(code, errMsg ?: "", it) }
    }

    override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
        option.apiError?.invoke(code, errMsg ?: "", throwable ?: RuntimeException(errMsg))
    }

    override fun isApiErrorAutoToast(): Boolean = option.isApiErrorAutoToast

    override fun isBizCommonToast(code: Int): Boolean = option.isBizCommonToast(code)

    override fun isErrorToast(code: Int): Boolean = option.isErrorToast(code)

    override fun onErrorToast(msg: String?) {
        option.onErrorToast(msg)
    }

    override fun onComplete() {
        option.completer?.invoke()
    }
}
