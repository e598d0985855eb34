/*
 * Shows a group-buy product's description and hides the whole card when the given string is null,
 * empty or whitespace only.
 */
package com.ca.jalvabex.android.orders.create.view.widgets.group_purchase

import android.content.Context
import android.util.AttributeSet
import ca.jalvabex.android.order.databinding.GroupPurchaseProductDescCardLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayout
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.getInflater

/**
 * 团购商品详情卡片: the product description (HTML allowed); hidden when there is none.
 */
class GroupPurchaseProductDescCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportLinearLayout<GroupPurchaseProductDescCardLayoutBinding, String>(context, attrs, defStyleAttr) {

    override fun createViewBinding(): GroupPurchaseProductDescCardLayoutBinding {
        return GroupPurchaseProductDescCardLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        orientation = VERTICAL
    }

    /**
     * Visibility is set on the card itself, not on the text view. The text is still passed through
     * getFTHtmlFormatValue for blank input, so the hidden view holds whatever that call returns.
     */
    override fun initData(data: String?) {
        visibility = if (data.isNullOrBlank()) GONE else VISIBLE
        viewBinding.tvProductDescription.text = data.getFTHtmlFormatValue()
    }
}
