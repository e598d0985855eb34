/*
 * Shows a tip line in the order creation screen. initViews sets the padding. initData either shows
 * the given string in the description view or hides the whole card.
 */
package com.ca.jalvabex.customer.app.p_order.create.view.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater

import com.ca.jalvabex.customer.databinding.OrderCreateTipPromptCardLayotuBinding

class OrderTipPromptCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    KTXSupportConstraintLayout<OrderCreateTipPromptCardLayotuBinding, String>(
        context,
        attrs,
        defStyleAttr
    ) {

    override fun createViewBinding(): OrderCreateTipPromptCardLayotuBinding {
        return OrderCreateTipPromptCardLayotuBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        setPadding(10.dp2px(), 12.dp2px(), 10.dp2px(), 12.dp2px())
    }

    override fun initData(data: String?) {
        // Null, empty and blank strings all hide the card. Text set by an earlier bind stays in
        // the TextView while the card is hidden.
        data?.takeIf { it.isNotNullOrEmptyOrBlank() }?.let {
            this.visibility = View.VISIBLE
            viewBinding.confirmOrderTipsDesc.setText(it)
        } ?: kotlin.run {
            this.visibility = View.GONE
        }
    }
}
