/*
 * Shows a short tip text in a popup placed just above an anchor view, centred horizontally on it,
 * and closes it on its own after five seconds. The constructor inflates the layout, puts the tip
 * into its text view and makes the popup non-focusable but closable by touches outside it. show
 * waits for view.post so the anchor is measured, then places the popup and schedules the
 * auto-dismiss runnable on a main-looper handler. Any dismissal, manual or automatic, removes that
 * pending runnable through the dismiss listener.
 */
package com.ca.jalvabex.android.orders.detail.views.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.order.R
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView

class OrderDelivererLocationUpdateTipPopupWindow(context: Context, private val tip: String) :
    PopupWindow(context) {
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val mAutoDismissRunnable: AutoDismissRunnable = AutoDismissRunnable()

    init {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isTouchable = true
        isOutsideTouchable = true
        // Not focusable, so the popup does not take key or input focus from the window beneath it.
        isFocusable = false
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val contentView =
            LayoutInflater.from(context)
                .inflate(R.layout.order_detail_deliverer_location_update_tip_popup_window_layout, null)
        setContentView(contentView)
        contentView.findViewById<AppCompatTextView>(R.id.prompt_tv).text = tip
        setOnDismissListener {
            // Cancels the pending auto-dismiss so a popup closed early leaves no five-second
            // callback behind.
            handler.removeCallbacks(mAutoDismissRunnable)
        }
    }

    /**
     * 显示在view的正上方并水平居中
     */
    fun show(view: View, yOffset: Int = 6.dp2px()) {
        fun showPopupWindow() {
            // Passing 0 for both specs means UNSPECIFIED, so the content reports its natural size
            // before it is shown.
            contentView.measure(0, 0)
            // Centres the popup on the anchor: for an anchor 200 px wide and content 120 px wide,
            // the x offset is 100 - 60 = 40.
            val bestWidth = view.measuredWidth / 2 - contentView.measuredWidth / 2
            val bestHeight =
                -(contentView.measuredHeight + view.measuredHeight + yOffset)
            showAsDropDown(view, bestWidth, bestHeight)
            handler.postDelayed(mAutoDismissRunnable, 5000L)
        }
        // Posting runs the placement after the anchor's pending layout, so its measured size is
        // not zero.
        view.post {
            showPopupWindow()
        }
    }

    private inner class AutoDismissRunnable : Runnable {
        override fun run() {
            dismiss()
        }
    }

}
