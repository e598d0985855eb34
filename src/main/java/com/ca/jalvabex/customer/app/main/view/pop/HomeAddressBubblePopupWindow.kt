/*
 * Shows a non-focusable bubble with the given text just below an anchor view, capped at the screen
 * width minus 30dp, and closes it by itself after 5 seconds. showAsDropDownCompat stores the
 * analytics type and then calls the overridden showAsDropDown, which waits for the anchor's
 * message queue before it measures, logs a view event, shows the bubble and starts the timer. Both
 * dismiss and the dismiss listener cancel the pending timer. A close click logs its own event with
 * the same type and then dismisses.
 */
package com.ca.jalvabex.customer.app.main.view.pop

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.getScreenWidthPx
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import com.ca.jalvabex.customer.app.analytics.growingio.event.AddressV2GioEventTracker
import com.ca.jalvabex.customer.databinding.HomeAddressBubbleViewBinding
import java.lang.ref.WeakReference
import kotlin.math.min

class HomeAddressBubblePopupWindow(context: Context, content: String) : PopupWindow(context) {
    private val handler = Handler(Looper.getMainLooper())
    private var type = ""
    /**
     * The runnable holds the popup only weakly, so a timer still queued on the main looper does
     * not keep a discarded popup reachable.
     */
    private val mAutoDismissRunnable = AutoDismissRunnable(WeakReference(this))
    private val maxWidth: Int

    init {
        // Upper bound for the measured width, so a long text cannot push the bubble past the
        // screen edges.
        maxWidth = context.getScreenWidthPx - dp2px(30)
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isTouchable = true
        isOutsideTouchable = true
        isFocusable = false
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val binding = HomeAddressBubbleViewBinding.inflate(context.inflater)
        this.contentView = binding.root
        binding.addressBubbleContentTv.text = content

        // Reads type when clicked, so the close event reports whatever showAsDropDownCompat last
        // stored, or an empty string if it never ran.
        binding.ivAddressBubbleClose.onNoDoubleClickListener {
            GrowingIOUtils.initGrowingIo(AddressV2GioEventTracker.addressTipsCloseClick(type))
            dismiss()
        }
        // Covers dismissals that bypass the override, such as an outside touch, so no stale timer
        // stays queued.
        setOnDismissListener {
            handler.removeCallbacks(mAutoDismissRunnable)
        }
    }

    fun showAsDropDownCompat(anchor: View?, type: String) {
        // Stored before showing because the view event logged inside the posted block reads it.
        this.type = type
        showAsDropDown(anchor, dp2px(15), 0)
    }

    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int) {
        // Everything is posted to the anchor, so a null anchor shows nothing and starts no timer.
        anchor?.post {
            // Zero specs are UNSPECIFIED, so this yields the content's natural size. For example,
            // a natural width of 1200px with maxWidth 1000px gives a width of 1000px.
            contentView.measure(0, 0)
            width = min(contentView.measuredWidth, maxWidth)
            GrowingIOUtils.initGrowingIo(AddressV2GioEventTracker.addressTipsView(type))
            super.showAsDropDown(anchor, xoff, yoff)
            // Starts only after the popup is actually shown. dismiss() removes it again.
            handler.postDelayed(mAutoDismissRunnable, 5000L)
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Cancels the pending auto-dismiss, so a timer from an earlier showing cannot close a
        // later one.
        handler.removeCallbacks(mAutoDismissRunnable)
    }

    private class AutoDismissRunnable(private val wr: WeakReference<HomeAddressBubblePopupWindow>) :
        Runnable {

        override fun run() {
            wr.get()?.dismiss()
        }
    }
}
