/*
 * Card on the order detail screen that shows a refund tips title and amount. Its binding is
 * inflated straight into this layout. initViews gives the card a white rounded background and
 * padding, and initData fills the text or hides the whole card.
 */
package com.ca.jalvabex.android.orders.detail.views.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.databinding.ActivityOrdersDetailRefundTipsCardLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.drawables.createWhiteCornerDrawable
import ca.jalvabex.common.ktx.inflater

class OrderTipsRefundCardView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<ActivityOrdersDetailRefundTipsCardLayoutBinding, OrderTipsRefundCardData?>(context, attrs, defStyleAttr) {
    override fun createViewBinding(): ActivityOrdersDetailRefundTipsCardLayoutBinding {
        return ActivityOrdersDetailRefundTipsCardLayoutBinding.inflate(context.inflater, this)
    }

    override fun initViews() {
        // The corner radius is 12dp, converted to pixels so the rounding looks the same on every
        // screen density.
        background = createWhiteCornerDrawable(context, 12f.dp2px())
        setPadding(12.dp2px(), 16.dp2px(), 12.dp2px(), 16.dp2px())
    }

    // The card is shown only when data is non-null and tips is not blank. A null bean or blank
    // tips sets the card to GONE and leaves the old text in place. The title is copied as it is,
    // even when empty.
    override fun initData(data: OrderTipsRefundCardData?) {
        data?.takeIf { it.tips.isNotNullOrEmptyOrBlank() }?.also {
            visibility = View.VISIBLE
            viewBinding.tvRefundTipsTitle.text = it.title
            viewBinding.tvRefundTipsAmount.text = it.tips
        } ?: run { visibility = View.GONE }
    }
}
