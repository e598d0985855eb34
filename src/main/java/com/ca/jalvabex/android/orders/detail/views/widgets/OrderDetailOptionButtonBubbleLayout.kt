/*
 * Shows a single-line bubble label whose width is capped to the screen, then points the bubble's
 * bottom triangle at another view. Construction inflates the layout that holds the bubble widget
 * and sets its maximum width. Callers set the text with setText and then call
 * startDrawBubbleBackground with the anchor. The offset is worked out after the next layout pass,
 * and the widget then rebuilds its background with the triangle shifted by that offset.
 */
package com.ca.jalvabex.android.orders.detail.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.getScreenWidthPx
import ca.jalvabex.android.order.R
import kotlin.math.max
import kotlin.math.min

class OrderDetailOptionButtonBubbleLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val screenWidth = context.getScreenWidthPx

    /**
     * Screen width minus the pixel values of 24 dp and 20 dp; it is public so callers can size
     * things against the same limit.
     */
    val bubbleMaxWidth = screenWidth - 24.dp2px() - 20.dp2px()

    /**
     * Lazy so the lookup runs only after the inflate in init; it must not be touched before that
     * line.
     */
    private val bubbleWidget by lazy {
        findViewById<OrderDetailOptionButtonBubbleWidget>(R.id.tv_bubble_content)
    }
    init {
        LayoutInflater.from(context).inflate(R.layout.order_detail_status_option_button_bubble_layout, this)

        // The 4 dp bottom padding, with clipping off, leaves room for the triangle that the widget
        // draws below its own bounds.
        setPadding(0, 0, 0, 4.dp2px())
        clipChildren = false
        clipToPadding = false

        bubbleWidget.maxWidth = bubbleMaxWidth

    }

    fun setText(text: CharSequence?) {
        bubbleWidget.text = text
    }

    fun startDrawBubbleBackground(anchor: View) {
        drawBubbleBackground(anchor)
    }

    private fun drawBubbleBackground(anchor: View) {
        // Posting defers the work until after layout, when x and measuredWidth hold real values
        // for both views.
        post {
            val edgeOffset = calculateEdgeOffset(anchor)
            bubbleWidget.drawBubbleBackground(edgeOffset)
        }
    }

    // Horizontal distance from this layout's center to the anchor's center.
    private fun calculateEdgeOffset(anchor: View): Float {
        // measuredWidth / 2 is integer division, so an odd width loses half a pixel before it is
        // added to the float x.
        val currentLocalWidth = measuredWidth

        val currentCenterX = x + (currentLocalWidth / 2)
        val anchorCenterX = anchor.x + (anchor.measuredWidth / 2)

        // Example: layout x=100, width 200 gives a center of 200, and anchor x=300, width 100
        // gives 350, so the offset is 150 and the triangle moves right; a negative offset moves it
        // left.
        val offset = (anchorCenterX - currentCenterX)

        if (offset == 0f) {
            return 0f
        }

        if (offset < 0) {
            return min(0f, offset)
        }

        return max(0f, offset)
    }
}
