/*
 * Shows a small prompt popup below an anchor view with the given text. The popup is not focusable
 * and closes on an outside touch or after three seconds. show waits until the anchor has been
 * posted to, then measures, shows and schedules the auto-dismiss on a main-looper handler. Every
 * dismissal removes that pending runnable, so a manual or outside-touch close leaves nothing
 * queued.
 */
package com.ca.jalvabex.customer.app.p_order.create.view.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import com.ca.jalvabex.customer.R
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView

class OrderCreateTimePopupWindow(context: Context, prompt: String) : PopupWindow(context) {
    private val handler : Handler = Handler(Looper.getMainLooper())
    private val mAutoDismissRunnable : AutoDismissRunnable = AutoDismissRunnable()
    init {
        contentView = LayoutInflater.from(context)
            .inflate(R.layout.order_create_time_popup_layout, null)
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isTouchable = true
        // Outside touches are reported as ACTION_OUTSIDE to the interceptor below, which dismisses
        // the popup and consumes the event.
        isOutsideTouchable = true
        isFocusable = false
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        contentView.findViewById<AppCompatTextView>(R.id.prompt_tv).text = prompt

        setTouchInterceptor { v: View, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_OUTSIDE) {
                dismiss()
                true
            } else {
                false
            }
        }
        setOnDismissListener {
            handler.removeCallbacks(mAutoDismissRunnable)
        }

    }
    fun show(view: View, xOffset: Int = 0) {
        // Posting delays measuring and showing until the anchor's queued work has run, so
        // showAsDropDown sees a laid-out anchor.
        view.post {
            contentView.measure(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED
            )
            showAsDropDown(view,xOffset,0)
            // The auto-dismiss fires 3000 ms after showing unless the dismiss listener cancels it
            // first.
            handler.postDelayed(mAutoDismissRunnable,3000)
        }
    }

    private inner class AutoDismissRunnable : Runnable {
        override fun run() {
            this@OrderCreateTimePopupWindow.dismiss()
        }
    }
}
