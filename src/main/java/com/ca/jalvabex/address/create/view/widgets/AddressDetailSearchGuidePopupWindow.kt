/*
 * Popup shown below an anchor view with a prompt text, closing itself after a delay or when the
 * user touches outside it. show posts to the anchor, measures the content, displays the popup and
 * schedules AutoDismissRunnable on a main-looper Handler. Every dismissal, whatever its cause,
 * removes that pending runnable through the dismiss listener.
 */
package com.ca.jalvabex.address.create.view.widgets

import android.annotation.SuppressLint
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
import ca.jalvabex.android.address.R
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import kotlin.math.abs

@SuppressLint("CheckResult")
class AddressDetailSearchGuidePopupWindow(context: Context, prompt: String) :
    PopupWindow(context) {

    private val handler = Handler(Looper.getMainLooper())
    private val mAutoDismissRunnable = AutoDismissRunnable()
    private var mDelayMillis = 0L

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isTouchable = true
        isOutsideTouchable = true
        // Not focusable yet outside touchable, so a touch outside the popup reaches the
        // interceptor below as ACTION_OUTSIDE.
        isFocusable = false

        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val view = LayoutInflater.from(context)
            .inflate(R.layout.address_detail_map_search_guide_popup_layout, null)

        contentView = view

        view.findViewById<AppCompatTextView>(R.id.tv_prompt).text = prompt

        setTouchInterceptor { v, event ->
            if (event.action == MotionEvent.ACTION_OUTSIDE) {
                dismiss()
                return@setTouchInterceptor true
            }
            return@setTouchInterceptor false
        }

        setOnDismissListener {
            handler.removeCallbacks(mAutoDismissRunnable)
        }

        mDelayMillis = 3000
    }


    fun setDelayMillis(delayMillis: Long = 3000L) {
        // abs maps a negative value to its size, so -2000 still gives a 2000 ms delay; the value
        // is read only when a posted show block runs.
        mDelayMillis = abs(delayMillis)
    }


    fun show(
        view: View,
        xOffset: Int = 0,
        yOffset: Int = 0
    ) {
        // The delay is read inside this block, so a setDelayMillis call made before the block runs
        // still takes effect.
        view.post {
            contentView.measure(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED
            )

            showAsDropDown(view, xOffset, yOffset)
            //延时消失
            handler.postDelayed(mAutoDismissRunnable, mDelayMillis)
        }
    }

    private inner class AutoDismissRunnable : Runnable {
        override fun run() {
            dismiss()
        }
    }
}
