/*
 * Binds a pre-order express-delivery entity into a card with a title, an HTML-formatted
 * description and an optional bottom line. When no entity is bound, the card is hidden. initViews
 * gives the card a fixed background and 11dp vertical padding, and each initData call refreshes
 * all three texts. The bottom description row is shown only when its text has visible content.
 */
package com.ca.jalvabex.android.orders.create.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderCreateExpressDeliveryZhCardViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.getInflater
import com.ca.jalvabex.model.order.create.PreOrderExpressDeliveryEntity

class OrderCreateZHExpressDeliveryCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<OrderCreateExpressDeliveryZhCardViewLayoutBinding, PreOrderExpressDeliveryEntity>(
    context,
    attrs,
    defStyleAttr
) {
    override fun createViewBinding(): OrderCreateExpressDeliveryZhCardViewLayoutBinding    =
        OrderCreateExpressDeliveryZhCardViewLayoutBinding.inflate(getInflater(context),this)

    override fun initViews() {
        // Uses the selected-card background from the start, and no code here switches it to
        // another background.
        setBackgroundResource(R.drawable.order_create_option_card_bg_shape_selected)
        setPadding(0,dp2px(11),0,dp2px(11))
    }

    override fun initData(data: PreOrderExpressDeliveryEntity?) {
        data ?: run {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE

        viewBinding.apply {
            tvTitle.text = data.title
            // The description goes through getFTHtmlFormatValue, while the title and bottom
            // description are set as plain text.
            tvDesc.text = getFTHtmlFormatValue(data.desc)
            tvBottomDesc.apply {
                text = data.bottomDesc

                // The text is set even when it is blank, but the row is then hidden with GONE, so
                // it takes no space.
                visibility = if (isNotNullOrEmptyOrBlank(data.bottomDesc)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }
}
