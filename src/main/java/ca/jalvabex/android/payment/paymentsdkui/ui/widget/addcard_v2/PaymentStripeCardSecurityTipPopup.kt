/*
 * Shows a tip bubble in a PopupWindow above an anchor view and closes it after three seconds or on
 * an outside touch. The bubble is centred on the screen, and its arrow points at the anchor.
 * Callers use the companion show functions, which keep at most one bubble tracked in a shared
 * field and delay display until the anchor's queue runs. showAtAnchor measures the bubble at its
 * fixed width and places the arrow. It then converts screen coordinates to root-relative ones,
 * shows the window and starts the timer. The dismiss listener cancels that timer and clears the
 * shared field only if it still points to this popup.
 */
package ca.jalvabex.android.payment.paymentsdkui.ui.widget.addcard_v2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.getScreenWidthPx
import ca.jalvabex.android.payment.R
import ca.jalvabex.android.payment.databinding.PaymentPopupStripeCardSecurityTipBinding

class PaymentStripeCardSecurityTipPopup private constructor(
    context: Context,
    tip: String
) : PopupWindow(context) {

    private val binding = PaymentPopupStripeCardSecurityTipBinding.inflate(LayoutInflater.from(context))
    /**
     * The handler uses the main looper, so the delayed dismiss runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The runnable is held in a field so that removeCallbacks in the dismiss listener can cancel
     * this exact instance.
     */
    private val autoDismissRunnable = Runnable { dismiss() }

    init {
        binding.tvPrompt.text = tip
        width = BUBBLE_WIDTH_PX
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isTouchable = true
        isOutsideTouchable = true
        // A non-focusable window leaves input focus with the views underneath it.
        isFocusable = false
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        contentView = binding.root
        // Touches outside the bubble close it
        setTouchInterceptor { _, event ->
            if (event.action == MotionEvent.ACTION_OUTSIDE) {
                dismiss()
                // Returning true consumes the outside touch so it is not handled further.
                true
            } else {
                false
            }
        }
        setOnDismissListener {
            // Cancels the pending auto-dismiss so it does not fire after an earlier close, such as
            // an outside touch.
            handler.removeCallbacks(autoDismissRunnable)
            // The identity check stops an older popup's dismissal from clearing the field once a
            // newer popup has replaced it.
            if (showingPopup === this) {
                showingPopup = null
            }
        }
    }

    private fun showAtAnchor(anchor: View) {
        // Centres the bubble horizontally on the screen. For example, a 1080 px screen and an 813
        // px bubble put the left edge at 133.5.
        val bubbleLeftOnScreen = ((anchor.context.getScreenWidthPx - BUBBLE_WIDTH_PX) / 2f)

        // The arrow offset is set before measuring and showing, so the first frame already points
        // at the anchor.
        binding.bubbleLayout.setArrowPosition(calculateArrowPosition(anchor, bubbleLeftOnScreen))
        val popupPosition = calculatePopupPosition(
            anchor = anchor,
            bubbleLeftOnScreen = bubbleLeftOnScreen,
            bubbleHeight = measureBubbleHeight()
        )
        // NO_GRAVITY makes the x and y values plain offsets from the top-left of the anchor's root
        // view's window.
        showAtLocation(anchor.rootView, Gravity.NO_GRAVITY, popupPosition.first, popupPosition.second)
        // The three-second countdown starts only once the window is actually on screen.
        handler.postDelayed(autoDismissRunnable, AUTO_DISMISS_MILLIS)
    }

    // Keeps the arrow under the anchor's center, clamped inside the bubble
    private fun calculateArrowPosition(anchor: View, bubbleLeftOnScreen: Float): Float {
        val anchorCenterXInBubble = screenCenterX(anchor) - bubbleLeftOnScreen
        // Returns the arrow's left edge. With a 133.5 bubble left, an 813 px bubble, a 24 px arrow
        // and 18 px margins, an anchor centre at 900 gives 754.5, which is kept. A centre at 1060
        // gives 914.5, which is clamped to 771.
        return (anchorCenterXInBubble - ARROW_WIDTH_PX / 2f)
            .coerceIn(ARROW_MARGIN_PX, BUBBLE_WIDTH_PX - ARROW_WIDTH_PX - ARROW_MARGIN_PX)
    }

    // Places the bubble above the anchor, relative to the root view
    private fun calculatePopupPosition(
        anchor: View,
        bubbleLeftOnScreen: Float,
        bubbleHeight: Int
    ): Pair<Int, Int> {
        val anchorLocation = anchor.screenLocation()
        val rootLocation = anchor.rootView.screenLocation()
        return Pair(
            bubbleLeftOnScreen.toInt() - rootLocation[0],
            anchorLocation[1] - bubbleHeight - ANCHOR_GAP_PX - rootLocation[1]
        )
    }

    private fun measureBubbleHeight(): Int {
        // The popup is not laid out yet, so its height is found by measuring at the exact bubble
        // width with an unbounded height.
        binding.bubbleLayout.measure(
            View.MeasureSpec.makeMeasureSpec(BUBBLE_WIDTH_PX, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.UNSPECIFIED
        )
        return binding.bubbleLayout.measuredHeight
    }

    private fun screenCenterX(view: View): Float {
        val location = view.screenLocation()
        return location[0] + view.width / 2f
    }

    private fun View.screenLocation(): IntArray =
        IntArray(2).also { getLocationOnScreen(it) }

    companion object {
        private const val AUTO_DISMISS_MILLIS = 3_000L
        /**
         * This is shared across all instances so that a new tip can replace the one currently
         * tracked.
         */
        private var showingPopup: PaymentStripeCardSecurityTipPopup? = null
        private val BUBBLE_WIDTH_PX = 271.dp2px()
        private val ARROW_WIDTH_PX = 8.dp2px().toFloat()
        private val ARROW_MARGIN_PX = 6.dp2px().toFloat()
        private val ANCHOR_GAP_PX = 4.dp2px()

        fun show(anchor: View) =
            show(anchor, anchor.context.getString(R.string.payment_stripe_add_card_security_tip_dialog_content))

        /** The bubble with [tip] over [anchor], e.g. the CVV error tip. */
        fun show(anchor: View, tip: String) {
            // This closes the currently tracked bubble before a new one is created.
            showingPopup?.dismiss()
            // The display is posted to the anchor so that its screen position is read after
            // layout. If show is called again before the post runs, the identity check keeps the
            // stale popup from appearing.
            showingPopup = PaymentStripeCardSecurityTipPopup(
                context = anchor.context,
                tip = tip
            ).also { popup ->
                anchor.post { if (showingPopup === popup) popup.showAtAnchor(anchor) }
            }
        }
    }
}
