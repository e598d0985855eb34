/*
 * Collapsible card that groups an order-info sub-card and a delivery-info sub-card under one title
 * row. initData decides visibility, then fills the title and both sub-cards, and finally folds the
 * card. The toggle row's selected state means expanded. Fold and expand are passed to both
 * sub-cards, and the divider follows whether both are visible.
 */
package com.ca.jalvabex.android.orders.detail.views.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.isVisible
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderDetailGroupInfoCardLayoutBinding
import ca.jalvabex.android.utils.ClipboardUtil
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayoutCompat
import ca.jalvabex.common.ktx.expandTouchView
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.jalvabex.ca.common.widgets.basic.selector.StateListText
import jalvabex.common.android.prompt.toast.FTToast

open class OrderDetailGroupInfoCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    KTXSupportLinearLayoutCompat<OrderDetailGroupInfoCardLayoutBinding, OrderDetailGroupInfoCardData>(
        context,
        attrs,
        defStyleAttr
    ), OrderDetailGroupSubCardToggleChange {

    override fun createViewBinding(): OrderDetailGroupInfoCardLayoutBinding {
        return OrderDetailGroupInfoCardLayoutBinding.inflate(context.inflater, this)
    }

    override fun initViews() {
        setBackgroundResource(R.drawable.order_detail_card_white_12_shape)
        orientation = VERTICAL
        setPadding(12.dp2px(), 0, 12.dp2px(), 0)
        // A tap on a selected (expanded) toggle folds the card, and a tap on an unselected one
        // expands it.
        viewBinding.llCardToggle.onNoDoubleClickListener {
            if (viewBinding.llCardToggle.isSelected) {
                onCardFold()
            } else {
                onCardExpand()
            }
        }
        viewBinding.tvTakeNumCopy.onNoDoubleClickListener {
            // Copies only a non-blank take number. Without order info, or with a blank value,
            // nothing is copied and no toast appears.
            viewData?.orderInfo?.getTakeNumberValue()?.run {
                if (this.isNotNullOrEmptyOrBlank()) {
                    ClipboardUtil.copyToClipboard(context, this)
                    FTToast.showToast(context,
                        R.string.order_copySuccess)
                }
            }
        }
        // Enlarges the copy button's touch area by 13dp, converted to pixels.
        viewBinding.tvTakeNumCopy.expandTouchView(13.dp2px())
    }

    override fun initData(data: OrderDetailGroupInfoCardData?) {
        // The card hides when data is null or when nothing would show: no order info, no delivery
        // info, blank instructions and no displayable address. For example, instructions alone
        // keep it visible.
        if (data == null || (data.orderInfo == null && data.deliveryInfo == null
                    && !data.deliveryInstructions.isNotNullOrEmptyOrBlank() && !data.hasDisplayAddress)
        ) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            displayCardTitleView(data)
            displayOrderInfoCardView(data)
            displayDeliveryInfoCardView(data)
            // onCardFold runs after this, so a freshly bound card always starts folded with the
            // divider hidden.
            displayDividerView()
            onCardFold()
        }
    }

    private fun displayDividerView() {
        // divider view
        val displayDividerView = viewBinding.llOrderInfoCard.isVisible
                && viewBinding.llDeliveryInfoCard.isVisible
        viewBinding.dividerView.isVisible = displayDividerView
    }

    private fun displayCardTitleView(data: OrderDetailGroupInfoCardData) {
        // take number
        val takeNumber = data.orderTakeNum?.takeIf { it.isNotNullOrEmptyOrBlank() }
        // The take number replaces the title only for shippingType 0, when it is non-blank and not
        // already shown at the top. For example, shippingType 1 always shows data.title.
        val showTakeNumber =
            !data.showTopTakeNumber && data.shippingType == 0
                    && takeNumber != null
        viewBinding.tvCardTitle.text = if (showTakeNumber) takeNumber else data.title
        viewBinding.llTakeNum.isVisible = showTakeNumber
        // This label stays hidden even when the take-number row is shown.
        viewBinding.tvTakeNum.isVisible = false
        viewBinding.takeNumDividerView.isVisible = showTakeNumber
    }

    private fun displayOrderInfoCardView(data: OrderDetailGroupInfoCardData) {
        val foldText = context.getString(
            R.string.order_detail_group_info_wm_fold_text)
        viewBinding.tvToggleTitle.apply {
            // The selected state shows the expand text, and the unselected and empty-state
            // fallback show the fold text.
            setStateListText(StateListText().apply {
                addState(setOf(android.R.attr.state_selected), context.getString(
                    R.string.order_detail_group_info_expand_text))
                addState(setOf(-android.R.attr.state_selected), foldText)
                addState(emptySet(), foldText)
            })
        }
        viewBinding.llOrderInfoCard.updateViewWithData(OrderDetailCardInfoData(data.shippingType,
            data.orderInfo,
            data.showTopTakeNumber))
    }

    private fun displayDeliveryInfoCardView(data: OrderDetailGroupInfoCardData) {
        viewBinding.llDeliveryInfoCard.updateViewWithData(
            OrderDetailDeliveryInfoSubCardData(data.shippingType,
                data.deliveryInfo,
                data.deliveryInstructions,
                data.address))
    }

    override fun onCardFold() {
        viewBinding.llCardToggle.isSelected = false
        viewBinding.llOrderInfoCard.onCardFold()
        viewBinding.llDeliveryInfoCard.onCardFold()
        // Folding always hides the divider, whatever the sub-cards' visibility.
        viewBinding.dividerView.isVisible = false
    }

    override fun onCardExpand() {
        viewBinding.llCardToggle.isSelected = true
        viewBinding.llOrderInfoCard.onCardExpand()
        viewBinding.llDeliveryInfoCard.onCardExpand()
        // Expanding restores the divider only when both sub-cards are visible.
        displayDividerView()
    }
}
