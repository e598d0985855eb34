/*
 * Shows a fan-deals description card that inflates its binding with itself as the parent. For each
 * data value, it either puts the text into the description view and shows the card, or hides the
 * card.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.card

import android.content.Context
import android.util.AttributeSet
import android.view.View
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import com.ca.jalvabex.customer.databinding.GoodsDetailFanDealsAiDescriptionCardLayoutBinding

class GoodsDetailAIFanDealsDescriptionCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    KTXSupportConstraintLayout<GoodsDetailFanDealsAiDescriptionCardLayoutBinding, String>(
        context,
        attrs,
        defStyleAttr
    ) {
    override fun createViewBinding(): GoodsDetailFanDealsAiDescriptionCardLayoutBinding {
        return GoodsDetailFanDealsAiDescriptionCardLayoutBinding.inflate(
            context.getInflater(),
            this
        )
    }

    /**
     * Unlike the plain description card, no padding is applied at setup.
     */
    override fun initViews() {

    }

    override fun initData(data: String?) {
        if (data.isNotNullOrEmptyOrBlank()) {
            visibility = View.VISIBLE
            viewBinding.tvAiDescription.text = data
        } else {
            // GONE leaves no gap in the layout, and a later usable value shows the card again
            // because the other branch resets visibility.
            visibility = View.GONE
        }
    }
}
