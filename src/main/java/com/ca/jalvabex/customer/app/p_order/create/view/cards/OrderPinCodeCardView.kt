/*
 * Shows an order-creation card for the confirmation (pin) code and writes its state into the order
 * request. initData binds the model: it hides the card when the model or its inner data is null,
 * and shows the arrow and sets clickability only when isEnableClose is true. Card taps hand the
 * current state to an outside listener, and a title tap opens a hint dialog. Both handlers and
 * toRequest read viewData as it stands when they run.
 */
package com.ca.jalvabex.customer.app.p_order.create.view.cards

import android.app.Activity
import android.content.Context
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.widgets.dialog.hint.HintDialog

import com.ca.jalvabex.android.orders.create.view.IOrderRequestCreator
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_order.create.view.cards.interfaces.OnPinCodeCardClickListener
import com.ca.jalvabex.customer.databinding.OrderCreatePinCodeCardLayoutBinding
import com.ca.jalvabex.model.order.create.request.CreateOrderRequestDsl

class OrderPinCodeCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : KTXSupportConstraintLayout<OrderCreatePinCodeCardLayoutBinding, OrderPinCodeCardModel>(
    context, attrs, defStyleAttr
), IOrderRequestCreator {

    /**
     * Stays null until setOnPinCodeCardClickListener is called, and while it is null a card tap
     * does nothing.
     */
    private var mCardViewClickListener: OnPinCodeCardClickListener? = null

    fun setOnPinCodeCardClickListener(listener: OnPinCodeCardClickListener?) {
        mCardViewClickListener = listener
    }

    override fun createViewBinding(): OrderCreatePinCodeCardLayoutBinding {
        val mViewBinding = OrderCreatePinCodeCardLayoutBinding.inflate(context.inflater, this)
        return mViewBinding
    }

    override fun initViews() {
        onNoDoubleClickListener {
            // Sends isOpen, with null treated as false, plus both dialog infos, so the listener
            // can pick which dialog to show. Nothing is sent when viewData or its data is null.
            viewData?.data?.let { data ->
                mCardViewClickListener?.onPinCodeChanged(
                    data.isOpen ?: false,
                    data.openDialogInfo,
                    data.closeDialogInfo
                )
            }
        }
        setBackgroundResource(R.drawable.order_create_option_card_bg_shape_normal)
        val mPaddingHorizontal = dp2px(8)
        // Gives 8dp of padding on the left, 12dp on the right and none vertically.
        setPadding(mPaddingHorizontal, 0, dp2px(12), 0)
        with(viewBinding) {
            titleTv.onNoDoubleClickListener {
                // Shows the subtitle that explains the current status
                viewData?.data?.apply {
                    // statusTv.isSelected mirrors isOpen as set by updateStatusViews, so a card
                    // showing the opened status explains itself with openSubTitle.
                    val content =
                        if (statusTv.isSelected) openSubTitle else closeSubTitle
                    // A null, empty or blank subtitle means no dialog is shown.
                    if (content.isNullOrEmptyOrBlank()) return@apply
                    // The cast requires the view's context to be an Activity; any other context
                    // throws ClassCastException.
                    HintDialog.Builder(context as Activity)
                        .setButton(context.getString(R.string.restaurant_dialogBtn_iGotIt))
                        .setTitle(title)
                        .setItems(listOf(HintDialog.Builder.Item(content, null)))
                        .show()
                }
            }
            with(titleTv) {
                textSize = 14f
                setTextColor(ContextCompat.getColor(context, R.color.common_color_333333))
            }
        }
    }

    override fun initData(data: OrderPinCodeCardModel?) {
        // A missing model hides the whole card instead of showing stale text.
        data ?: kotlin.run {
            visibility = GONE
            return
        }
        val mData = data.data ?: kotlin.run {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        // A null isEnableClose counts as false, which leaves the card non-clickable and hides its
        // arrow.
        isClickable = mData.isEnableClose ?: false
        viewBinding.apply {
            titleTv.text = mData.title
            arrowIcon.visibility = if (mData.isEnableClose == true) VISIBLE else GONE
            updateStatusViews(mData.isOpen ?: false)
        }
    }

    private fun updateStatusViews(isOpen: Boolean) {
        // The selected flag stored here is the status that the title tap reads back.
        viewBinding.statusTv.isSelected = isOpen
        if (isOpen) {
            displayOpenedStatusViews()
        } else {
            displayClosedStatusViews()
        }
    }

    private fun displayOpenedStatusViews() {
        viewBinding.apply {
            statusImage.visibility = VISIBLE
            statusTv.setText(R.string.confirm_order_pin_code_opened_status)
        }
    }

    private fun displayClosedStatusViews() {
        viewBinding.apply {
            statusImage.visibility = GONE
            statusTv.setText(R.string.confirm_order_pin_code_closed_status)
        }
    }

    override fun toRequest(shippingType: Int, request: CreateOrderRequestDsl) {
        // Passes isOpen unchanged, even when it is null, and sends null when no data is bound.
        viewData?.data?.let { request.isOpenConfirmationCode(it.isOpen) } ?: run {
            request.isOpenConfirmationCode(null)
        }
    }
}
