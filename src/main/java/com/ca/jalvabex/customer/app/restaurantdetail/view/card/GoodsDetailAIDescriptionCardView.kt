/*
 * Shows a goods description card that inflates its layout binding with itself as the parent and
 * adds bottom padding during view setup. Each data update either puts the text into the
 * description view or hides the card.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.card

import android.content.Context
import android.util.AttributeSet
import android.view.View
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import com.ca.jalvabex.customer.databinding.GoodsDetailAiDescriptionCardLayoutBinding

class GoodsDetailAIDescriptionCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    KTXSupportConstraintLayout<GoodsDetailAiDescriptionCardLayoutBinding, String>(
        context,
        attrs,
        defStyleAttr
    ) {
    override fun createViewBinding(): GoodsDetailAiDescriptionCardLayoutBinding {
        return GoodsDetailAiDescriptionCardLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        // Only the bottom gets padding, 12 dp converted to pixels, so the card keeps space below
        // it, while the other sides are set to zero.
        setPadding(0, 0, 0, dp2px(12))
    }

    override fun initData(data: String?) {
        if (data.isNotNullOrEmptyOrBlank()) {
            visibility = View.VISIBLE
            viewBinding.tvAiDescription.text = data
        } else {
            // GONE rather than INVISIBLE takes the card out of layout, so a missing description
            // leaves no gap.
            visibility = View.GONE
        }
    }
}
