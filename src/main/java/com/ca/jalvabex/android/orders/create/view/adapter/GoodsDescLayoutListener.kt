package com.ca.jalvabex.android.orders.create.view.adapter

import android.view.View
import android.view.ViewTreeObserver
import ca.jalvabex.android.order.databinding.OrderProxyPaymentGoodItemLayoutBinding

/**
 * Shows the expand arrow of a goods row only when its spec/attribute text does not fit on the one
 * collapsed line. Once expanded (arrow selected) the arrow stays, so the row can be collapsed again.
 */
class GoodsDescLayoutListener(
    private val binding: OrderProxyPaymentGoodItemLayoutBinding
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val descView = binding.goodsAttributesDescTv
        val arrowView = binding.ivGoodsAttributesExpand
        if (arrowView.isSelected) return
        val text = descView.text
        val availableWidth = descView.width - descView.paddingLeft - descView.paddingRight
        if (descView.visibility != View.VISIBLE || text.isNullOrEmpty() || availableWidth <= 0) {
            arrowView.visibility = View.GONE
            return
        }
        val overflow = descView.paint.measureText(text, 0, text.length) > availableWidth
        val visibility = if (overflow) View.VISIBLE else View.GONE
        if (arrowView.visibility != visibility) {
            arrowView.visibility = visibility
        }
    }
}
