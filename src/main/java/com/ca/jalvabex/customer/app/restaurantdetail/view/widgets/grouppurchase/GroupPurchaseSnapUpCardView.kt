/*
 * Card view that inflates its binding into itself and shows a snap-up button text and a sold-count
 * text from the bound model. Each text view is hidden when its text is null, empty or blank, and
 * the whole card is hidden when the model is null. Button clicks go to a block set through
 * bindSnapUpBtnClickBlock.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase

import android.content.Context
import android.util.AttributeSet
import android.view.View
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.databinding.RestaurantDetailGroupPurchaseSnapUpCardViewBinding

class GroupPurchaseSnapUpCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<RestaurantDetailGroupPurchaseSnapUpCardViewBinding, GroupPurchaseSnapUpCardViewModel>(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Stays null until bindSnapUpBtnClickBlock is called, so clicks before that do nothing.
     */
    private var onSnapUpClick: (() -> Unit)? = null

    override fun createViewBinding(): RestaurantDetailGroupPurchaseSnapUpCardViewBinding {
        return RestaurantDetailGroupPurchaseSnapUpCardViewBinding.inflate(
            getInflater(context),
            this,
            true
        )
    }

    override fun initViews() {
        viewBinding.tvSnapUp.onNoDoubleClickListener {
            // The field is read at click time, so the block may be bound before or after initViews
            // runs.
            onSnapUpClick?.invoke()
        }
    }

    override fun initData(data: GroupPurchaseSnapUpCardViewModel?) {
        if (data != null) {
            // The card is set visible again here because an earlier null model may have hidden it.
            visibility = View.VISIBLE
            viewBinding.tvSnapUp.text = data.snapUpText
            viewBinding.tvSnapUp.visibility =
                if (isNotNullOrEmptyOrBlank(data.snapUpText)) View.VISIBLE else View.GONE
            viewBinding.tvSoldCount.text = data.soldCount
            viewBinding.tvSoldCount.visibility =
                if (isNotNullOrEmptyOrBlank(data.soldCount)) View.VISIBLE else View.GONE
        } else {
            visibility = View.GONE
        }
    }

    fun bindSnapUpBtnClickBlock(onSnapUpClick: () -> Unit) {
        this.onSnapUpClick = onSnapUpClick
    }
}
