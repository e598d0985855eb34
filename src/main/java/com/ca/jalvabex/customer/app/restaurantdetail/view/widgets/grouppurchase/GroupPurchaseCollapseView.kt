package com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R

/**
 * Expand/collapse row under a coupon list or a product group. It shows "expand" while the rows
 * are collapsed and "collapse" while they are open; a tap flips the model's state and reports
 * the new one.
 */
class GroupPurchaseCollapseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var model: CollapseViewModel? = null
    private var listener: CollapseChangedListener? = null

    init {
        gravity = Gravity.CENTER
        setPadding(0, dp2px(10), 0, dp2px(10))
        setTextColor(ContextCompat.getColor(context, R.color.common_color_828282))
        onNoDoubleClickListener {
            val current = model ?: return@onNoDoubleClickListener
            current.collapsing = !current.collapsing
            updateText(current)
            listener?.onCollapseChanged(!current.collapsing)
        }
    }

    fun setData(model: CollapseViewModel) {
        this.model = model
        updateText(model)
    }

    fun setOnCollapseChangedListener(listener: CollapseChangedListener?) {
        this.listener = listener
    }

    private fun updateText(model: CollapseViewModel) {
        text = context.getString(
            if (model.collapsing) R.string.restaurant_goods_no_sale_item_expand
            else R.string.restaurant_goods_no_sale_item_collapse
        )
    }
}
