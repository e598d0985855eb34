/*
 * Shows a group-buy product's price row and passes add-to-cart taps to one listener. initViews
 * sets the fixed parts (vertical layout, struck-through original price, button label and click),
 * and initData fills the texts from a GroupPurchaseProductAddCartCardViewModel, hiding the
 * optional ones when blank.
 */
package com.ca.jalvabex.android.orders.create.view.widgets.group_purchase

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.core.view.isVisible
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.GroupPurchaseProductAddCartCardLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener

/**
 * 团购加购栏: price, discount texts and the add-to-cart button.
 */
class GroupPurchaseProductAddCartCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportLinearLayout<GroupPurchaseProductAddCartCardLayoutBinding, GroupPurchaseProductAddCartCardViewModel>(context, attrs, defStyleAttr) {

    interface OnAddCardViewClickListener {
        fun onAddCart()
    }

    /**
     * Only one listener is kept: setting another replaces it, and null clears it. The click
     * handler reads this field at tap time, so it can be set before or after initViews.
     */
    private var listener: OnAddCardViewClickListener? = null

    fun setOnAddCardViewClickListener(listener: OnAddCardViewClickListener?) {
        this.listener = listener
    }

    override fun createViewBinding(): GroupPurchaseProductAddCartCardLayoutBinding {
        return GroupPurchaseProductAddCartCardLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        orientation = VERTICAL
        // The strike flag is OR-ed into the existing flags, so the view's other paint flags stay
        // set.
        viewBinding.tvOriginalPrice.paintFlags = viewBinding.tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        viewBinding.tvAddCart.setText(R.string.group_purchase_add_cart)
        viewBinding.tvAddCart.onNoDoubleClickListener { listener?.onAddCart() }
    }

    /**
     * A null model clears the price and hides the three optional texts. It also disables the
     * button, because a null token counts as blank.
     */
    override fun initData(data: GroupPurchaseProductAddCartCardViewModel?) {
        viewBinding.tvPrice.text = data?.price
        bindOptional(viewBinding.tvDiscount, data?.discount)
        bindOptional(viewBinding.tvSaveText, data?.saveText)
        bindOptional(viewBinding.tvOriginalPrice, data?.originalPrice)
        // Without a price token the product cannot be ordered, so the button is disabled.
        viewBinding.tvAddCart.isEnabled = !data?.token.isNullOrBlank()
    }

    /**
     * A null, empty or whitespace-only value hides the view. The text is still assigned, so no
     * text from an earlier model is left behind.
     */
    private fun bindOptional(textView: android.widget.TextView, value: String?) {
        textView.isVisible = !value.isNullOrBlank()
        textView.text = value
    }
}
