package ca.jalvabex.android.payment.paymentsdkui.base.ktx

import android.app.Activity
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Spanned
import androidx.core.text.HtmlCompat
import androidx.appcompat.app.AlertDialog
import ca.jalvabex.android.payment.R
import ca.jalvabex.android.payment.model.response.bind.PaymentWalletMethod
import ca.jalvabex.android.payment.model.response.pay.PaymentMethodList
import ca.jalvabex.common.ktx.showDoubleButtonDialog
import com.lxj.xpopup.core.BasePopupView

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
 * The "leave the cashier?" prompt of the pay page: the config's title and content, its negative
 * text on the left (the dialog is handed to [onNegative], which closes it) and its positive text on
 * the right (the dialog closes, then [onPositive] runs). Texts left empty fall back to the common
 * Cancel / Confirm.
 */
fun PaymentMethodList.PaymentLeaveConfig.showDialog(
    context: Context,
    onPositive: () -> Unit,
    onNegative: (BasePopupView) -> Unit
) {
    (content ?: "").showDoubleButtonDialog(
        context,
        title = title,
        cancelText = negativeText?.takeIf { it.isNotEmpty() },
        confirmText = positiveText?.takeIf { it.isNotEmpty() },
        cancelBlock = { _, popupView -> popupView?.let(onNegative) },
        confirmBlock = { _, popupView ->
            popupView?.dismiss()
            onPositive()
        }
    ).showDialog()
}
