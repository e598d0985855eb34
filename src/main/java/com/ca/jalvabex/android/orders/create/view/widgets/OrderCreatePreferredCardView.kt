/*
 * Shows an icon and a title from an OrderCreatePreferredCardViewModel, or hides the whole view
 * when no model is given.
 */
package com.ca.jalvabex.android.orders.create.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.order.databinding.OrderCreatePreferredCardViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout

class OrderCreatePreferredCardView  : KTXSupportConstraintLayout<OrderCreatePreferredCardViewLayoutBinding, OrderCreatePreferredCardViewModel>  {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun createViewBinding(): OrderCreatePreferredCardViewLayoutBinding {
        // Inflating with this view as parent places the layout's views directly inside this view.
        return OrderCreatePreferredCardViewLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        // Adds 12dp of padding at top and bottom and none at the sides.
        setPadding(0, 12.dp2px(), 0, 12.dp2px())
    }

    /**
     * A null model sets GONE so the card takes no space. A non-null one sets VISIBLE again, which
     * matters when the same view is given data after being hidden.
     */
    override fun initData(data: OrderCreatePreferredCardViewModel?) {
        data?.let {
            visibility = VISIBLE
            viewBinding.ivLabel.setImageResource(data.iconRes)
            viewBinding.tvLabel.text = data.title
        } ?: kotlin.run { visibility = GONE }
    }
}
