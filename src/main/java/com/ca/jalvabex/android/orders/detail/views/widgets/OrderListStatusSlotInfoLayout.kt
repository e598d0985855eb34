/*
 * Wraps the nested llSlotInfo view in a card with 8dp padding and a light background with 6dp
 * corners. It adds a status description above that view. initViews clears llSlotInfo's own padding
 * and background, so only this card's styling is drawn. It also forwards guide clicks from
 * llSlotInfo to the listener stored here. initData hides the card unless a slot number or a pickup
 * code is present, then hands the whole bean to llSlotInfo.
 */
package com.ca.jalvabex.android.orders.detail.views.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.databinding.OrderListStatusSlotInfoLayoutBinding
import ca.jalvabex.common.R
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.model.order.detail.OrderSlotInfoBean

/**
 * 订单 - 订单列表 - 订单 槽位号，
 */
internal class OrderListStatusSlotInfoLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<OrderListStatusSlotInfoLayoutBinding, OrderSlotInfoBean>(
    context,
    attrs,
    defStyleAttr
) {
    /**
     * Stays null until setOnGuideClickListener runs, and guide clicks are read through it at click
     * time, so earlier clicks are dropped.
     */
    private var listener: OrderStatusSlotInfoLayout.OnGuideClickListener? = null

    fun setOnGuideClickListener(listener: OrderStatusSlotInfoLayout.OnGuideClickListener) {
        this.listener = listener
    }

    override fun createViewBinding(): OrderListStatusSlotInfoLayoutBinding {
        return OrderListStatusSlotInfoLayoutBinding.inflate(getInflater(context), this)
    }

    override fun initViews() {
        val padding = 8.dp2px()
        setPadding(padding, padding, padding, padding)
        background = shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            color = ContextCompat.getColor(context, R.color.common_color_FAFAFA)
            cornerRadius = 6f.dp2px()
        }
        viewBinding.run {
            llSlotInfo.run {
                // Removes the inner view's own padding and background so its styling does not
                // stack inside the card's padding and rounded background.
                setPadding(0, 0, 0, 0)
                background = null
            }
            llSlotInfo.setOnGuideClickListener { s, photos, s1 ->
                listener?.onClickGuide(s, photos, s1)
            }
        }
    }

    override fun initData(data: OrderSlotInfoBean?) {
        // Because && binds tighter than ||, this hides the card when data is null or when both
        // slotNum and pickupCode are blank. For example, a blank slotNum with pickupCode "A12"
        // keeps it visible.
        if (data == null || data.slotNum.isNotNullOrEmptyOrBlank().not() && data.pickupCode.isNotNullOrEmptyOrBlank().not()) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        viewBinding.run {
            // The description can be blank while the card is still shown, and then only the
            // llSlotInfo content appears.
            tvOrderSlotDesc.text = data.slotStatusDesc
            tvOrderSlotDesc.visibility =
                if (data.slotStatusDesc.isNotNullOrEmptyOrBlank()) VISIBLE else GONE

            // Receives the full bean, so the slot number and pickup code shown come from
            // llSlotInfo's own handling, not from this class.
            llSlotInfo.updateViewWithData(data)
        }
    }
}
