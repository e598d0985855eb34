package com.ca.jalvabex.customer.app.p_order.errand.view.widgets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandAddressData

/**
 * The recommended-address bubble of the errand landing card. The view itself takes no room in the
 * card: [show] floats the bubble over the card in a popup, [top, left] away from the card's
 * top-left corner (its parent), and a tap on it reports the address.
 */
class ErrandAddressBubbleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var bubbleViewClickListener: ((ErrandAddressData) -> Unit)? = null

    private var data: ErrandAddressData? = null

    private val bubbleTextView: TextView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        setTextColor(context.getCompatColor(R.color.common_color_FFFFFF))
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        setPadding(dp2px(8), dp2px(4), dp2px(8), dp2px(4))
        background = shapeDrawable {
            setColor(context.getCompatColor(R.color.common_color_000000))
            cornerRadius = dp2px(8f)
        }
        onNoDoubleClickListener {
            data?.let { bubbleViewClickListener?.invoke(it) }
        }
    }

    private val popupWindow = PopupWindow(
        bubbleTextView,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )

    /**
     * Shows [data]'s address in the bubble at (margin.first = top, margin.second = left) from the
     * parent card's top-left corner. A card not on screen shows nothing.
     */
    fun show(data: ErrandAddressData, margin: Pair<Int, Int>) {
        this.data = data
        bubbleTextView.text = data.addressContent
        val anchor = parent as? View ?: return
        if (anchor.windowToken == null) return
        val anchorLocation = IntArray(2).also { anchor.getLocationOnScreen(it) }
        val x = anchorLocation[0] + margin.second
        val y = anchorLocation[1] + margin.first
        if (popupWindow.isShowing) {
            popupWindow.update(x, y, -1, -1)
        } else {
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y)
        }
    }

    fun dismiss() {
        if (popupWindow.isShowing) popupWindow.dismiss()
    }

    fun setBubbleViewClickListener(listener: (ErrandAddressData) -> Unit) {
        bubbleViewClickListener = listener
    }

    override fun onDetachedFromWindow() {
        dismiss()
        super.onDetachedFromWindow()
    }
}
