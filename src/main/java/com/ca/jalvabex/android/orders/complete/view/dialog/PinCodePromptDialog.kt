/*
 * Shows a centred popup that either displays a confirmation code or hides it and shows a remark
 * instead. It then closes itself three seconds after it appears. The countdown is tied to the
 * dialog's show and dismiss callbacks, and the confirm button can close it early.
 */
package com.ca.jalvabex.android.orders.complete.view.dialog

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.order.R
import ca.jalvabex.android.widgets.dialog.CustomCenterDialog
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.model.order.success.ConfirmationCodeBean
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import ca.jalvabex.android.widgets.dialog.xpopup.XPopup

class PinCodePromptDialog(
    context: Context,
    private val codeBean: ConfirmationCodeBean,
) : CustomCenterDialog(context) {

    /**
     * One timer per dialog instance, created with the dialog and driven only by onShow and
     * onDismiss.
     */
    private val timer = TimerImpl()

    /**
     * Runs for 3000 ms with one tick per second. Each tick writes the whole seconds left into the
     * button label, for example 2400 ms gives 2. When the time runs out, the dialog closes itself.
     */
    inner class TimerImpl : CountDownTimer(3 * 1000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            findViewById<AppCompatTextView>(R.id.confirm_tv).text = resources.getString(R.string.order_pay_success_pin_code_dialog_button_regex, "${(millisUntilFinished / 1000).toInt()}")
        }

        override fun onFinish() {
            dismissDialog()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_order_pay_success_pin_code_dialog_layout
    }

    override fun initView() {
        findViewById<AppCompatTextView>(R.id.title_tv).text =
            resources.getString(R.string.order_pay_success_pin_code_dialog_title).getFTHtmlFormatValue()
        // Only an explicit true hides the code. A null or false value shows the code on a light
        // rounded background.
        if (codeBean.isHideCode == true) {
            findViewById<View>(R.id.pin_code_layout).visibility = View.GONE
            findViewById<View>(R.id.tv_additional_remarks).visibility = View.VISIBLE
        } else {
            findViewById<AppCompatTextView>(R.id.pin_code_tv).text = codeBean.code
            findViewById<LinearLayout>(R.id.pin_code_layout).background = shapeDrawable {
                color = ResourcesCompat.getColor(resources, R.color.common_color_F5F5F5, null)
                cornerRadius = dp2px(4f)
            }
        }

        findViewById<View>(R.id.confirm_tv).onNoDoubleClickListener { dismissDialog() }
    }

    override fun configXPopup(builder: XPopup.Builder?): XPopup.Builder {
        builder?.maxWidth(dp2px(300))
        return super.configXPopup(builder)
    }

    override fun onShow() {
        super.onShow()
        // The countdown starts only once the dialog is actually shown, so the three seconds count
        // from when it becomes visible.
        timer.start()
    }

    override fun onDismiss() {
        super.onDismiss()
        // Cancelling here stops pending ticks and the timed dismiss from running after the dialog
        // has already closed, for example after a confirm tap.
        timer.cancel()
    }
}
