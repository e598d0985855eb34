/*
 * Shows the take-out card used when no delivery address is set, with an optional suggested address
 * below it. A tap on the card asks the shared OnTakeOutAddressChangeClickListener to change the
 * address; it passes a null address id and false for the warning flag, since this card has no
 * warnings. A tap on the suggestion block asks the listener to apply that suggestion by id.
 * initData only fills or hides the suggestion block.
 */
package com.ca.jalvabex.customer.app.p_order.create.view.cards

import android.content.Context
import android.util.AttributeSet

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_order.create.view.cards.interfaces.OnTakeOutAddressChangeClickListener
import com.ca.jalvabex.customer.databinding.OrderCreateTakeOutMissAddressCardLayoutBinding
import com.ca.jalvabex.customer.app.order.model.SuggestAddressEntity

class OrderTakeOutMissAddressCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<OrderCreateTakeOutMissAddressCardLayoutBinding, OrderTakeOutMissAddressCardModel>(
    context,
    attrs,
    defStyleAttr
) {
    private var mCardViewClickListener: OnTakeOutAddressChangeClickListener? = null

    fun setOnTakeOutAddressChangeClickListener(cardViewClickListener: OnTakeOutAddressChangeClickListener?) {
        this@OrderTakeOutMissAddressCardView.mCardViewClickListener = cardViewClickListener
    }

    override fun createViewBinding(): OrderCreateTakeOutMissAddressCardLayoutBinding {
        return OrderCreateTakeOutMissAddressCardLayoutBinding.inflate(
            context.getInflater(),
            this@OrderTakeOutMissAddressCardView
        )
    }

    override fun initViews() {
        viewBinding.root.onNoDoubleClickListener {
            mCardViewClickListener?.onChangeAddress(
                viewData?.shippingType,
                null,
                viewData?.bulkSn,
                viewData?.batchCode,
                false
            )
        }

        viewBinding.suggestAddressLayout.onNoDoubleClickListener {
            // The id is passed through as is, and it is null when the model or its suggestAddress
            // is null.
            mCardViewClickListener?.onApplySuggestAddress(viewData?.suggestAddress?.id)
        }

        // Outlined button background: 15dp corner radius and a 1dp stroke in common_color_FFFFFF,
        // with no fill set.
        viewBinding.addressSelectButton.background = shapeDrawable {
            cornerRadius = dp2px(15f)
            setStroke(dp2px(1), ContextCompat.getColor(context, R.color.common_color_FFFFFF))
        }
    }

    override fun initData(viewData: OrderTakeOutMissAddressCardModel?) {
        // A null model and a model without suggestAddress both hide the suggestion block.
        displaySuggestAddressPopupWindow(viewData?.suggestAddress)
    }

    private fun displaySuggestAddressPopupWindow(suggest: SuggestAddressEntity?) {
        // Hiding leaves the previous suggestion text in the views; the next non-null suggestion
        // overwrites both lines before the block becomes visible again.
        if (suggest != null) {
            viewBinding.suggestAddressLayout.isVisible = true
            viewBinding.suggestAddressInfo.text = suggest.fullAddress
            viewBinding.suggestUserInfo.text = suggest.nameAndMobile
        } else {
            viewBinding.suggestAddressLayout.isVisible = false
        }
    }
}
