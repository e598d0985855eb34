/*
 * Fills an express-delivery card from a PreOrderExpressDeliveryEntity with a title, HTML-formatted
 * content and an optional bottom description. initData drives everything, and null data hides the
 * whole card.
 */
package com.ca.jalvabex.android.orders.create.view.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isVisible
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.databinding.OrderCreateExpressDeliveryEnCardViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.getInflater
import com.ca.jalvabex.model.order.create.PreOrderExpressDeliveryEntity

class OrderCreateEnExpressDeliveryCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : KTXSupportConstraintLayout<OrderCreateExpressDeliveryEnCardViewLayoutBinding, PreOrderExpressDeliveryEntity>(
        context,
        attrs,
        defStyleAttr
    ) {

    override fun createViewBinding(): OrderCreateExpressDeliveryEnCardViewLayoutBinding {
        // Inflates the binding with this layout as the parent.
        return OrderCreateExpressDeliveryEnCardViewLayoutBinding.inflate(context.getInflater(),
            this)
    }

    override fun initData(data: PreOrderExpressDeliveryEntity?) {
        // The label lets the nested apply on tvDesc reach the entity's bottomDesc, since inside
        // that block `this` is the TextView.
        data?.apply entity@{
            isVisible = true
            viewBinding.tvTitle.text = this.title
            viewBinding.tvContent.text = this.desc.getFTHtmlFormatValue()
            viewBinding.tvDesc.apply {
                text = this@entity.bottomDesc
                // The description line is hidden when bottomDesc is null, empty or blank; its text
                // is still assigned either way.
                isVisible = isNotNullOrEmptyOrBlank(this@entity.bottomDesc)
            }
        } ?: run {
            isVisible = false
        }
    }

    /**
     * There is no one-time setup; all content comes from initData.
     */
    override fun initViews() {
    }

}
