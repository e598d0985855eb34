/*
 * Shows the order's pin code, or a remark in its place when the code is hidden. The dialog closes
 * itself after a three-second countdown shown on the confirm button. The timer starts in onShow
 * and is cancelled in onDismiss, so a dialog closed early gets no further ticks or a second
 * dismiss.
 */
package com.ca.jalvabex.customer.app.payresult_v2.view

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.res.ResourcesCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.dialog.CustomCenterDialog
import ca.jalvabex.android.widgets.dialog.xpopup.XPopup
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.model.order.success.ConfirmationCodeBean
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView

class PinCodePromptDialog(context: Context, private val codeBean: ConfirmationCodeBean) : CustomCenterDialog(context) {
    /**
     * Each dialog instance gets its own timer.
     */
    private val timer: TimerImpl = TimerImpl()
    override fun getLayoutId() = R.layout.activity_order_pay_success_pin_code_dialog_layout

    override fun initView() {
        findViewById<AppCompatTextView>(R.id.title_tv).text = resources.getString(R.string.order_pay_success_pin_code_dialog_title).getFTHtmlFormatValue()
        // isHideCode is nullable. Only an explicit true hides the code; null or false shows it.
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
        findViewById<View>(R.id.confirm_tv).onNoDoubleClickListener {
            dismissDialog()
        }
    }

    override fun configXPopup(builder: XPopup.Builder?): XPopup.Builder {
        builder?.maxWidth(dp2px(300))
        return super.configXPopup(builder)
    }

    override fun onShow() {
        super.onShow()
        timer.start()
    }

    override fun onDismiss() {
        super.onDismiss()
        timer.cancel()
    }

    /**
     * Runs for 3000 ms in total with a 1000 ms tick interval. As an inner class it can reach
     * findViewById and resources.
     */
    inner class TimerImpl : CountDownTimer(3000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 2999 ms shows 2 and 1500 ms shows 1.
            val second = (millisUntilFinished / 1000).toInt()
            findViewById<AppCompatTextView>(R.id.confirm_tv).text = resources.getString(R.string.order_pay_success_pin_code_dialog_button_regex, second.toString())
        }

        /**
         * Closes the dialog when the countdown ends, even if the user never tapped confirm.
         */
        override fun onFinish() {
            dismissDialog()
        }
    }
}
