/*
 * Shows a deprecated shared-delivery prompt: when pre-order data is present, the card binds its
 * icon and description text; otherwise it is hidden. initViews adds no listener, so the card has
 * no click behaviour.
 */
package com.ca.jalvabex.customer.app.p_order.create.view.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayoutCompat
import ca.jalvabex.common.ktx.inflater
import com.ca.jalvabex.customer.databinding.OrderCreateShareDeliveryPromptCardLayoutBinding
import com.ca.jalvabex.customer.app.p_order.create.model.PreOrderSharedDeliveryEntity

@Deprecated("deprecated ")
class OrderShareDeliveryPromptCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportLinearLayoutCompat<OrderCreateShareDeliveryPromptCardLayoutBinding, PreOrderSharedDeliveryEntity>(
    context,
    attrs,
    defStyleAttr
) {
    override fun createViewBinding() =
        OrderCreateShareDeliveryPromptCardLayoutBinding.inflate(context.inflater, this)

    override fun initViews() {
        // 不可点
    }

    /**
     * Null data hides the card, and each non-null call makes it visible again, so repeated binding
     * can toggle it either way.
     */
    override fun initData(data: PreOrderSharedDeliveryEntity?) {
        if (data == null) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE
        viewBinding.run {
            confirmOrderSharedDeliveryIcon.loadThumbnail(data.icon)
            confirmOrderSharedDeliveryDesc.text = data.desc
        }
    }
}
