/*
 * Shows an order's pickup code and slot number in a rounded light-grey horizontal row, and hides
 * the whole row when neither value is present. initViews sets up the layout, the spacing between
 * the two blocks, the tap handler and the background. initData then shows or hides each block and
 * the guide icon, and decides whether the row reacts to taps. A tap passes the bound bean's
 * address, photos and guide image URL to the listener registered through setOnGuideClickListener.
 */
package com.ca.jalvabex.android.orders.detail.views.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderStatusSlotInfoLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayout
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.model.order.detail.OrderSlotInfoBean

/***
 * @Description: 取餐信息，包含取餐码、格口号。（如果没有取餐信息，则不显示这部分的功能）
 */
class OrderStatusSlotInfoLayout : KTXSupportLinearLayout<OrderStatusSlotInfoLayoutBinding, OrderSlotInfoBean> {

    /**
     * Stays null until setOnGuideClickListener is called, so taps before then are ignored.
     */
    private var listener: OnGuideClickListener? = null

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : super(context, attrs, defStyleAttr)

    override fun createViewBinding(): OrderStatusSlotInfoLayoutBinding {
        return OrderStatusSlotInfoLayoutBinding.inflate(context.inflater, this)
    }

    override fun initViews() {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setPadding(6.dp2px(), 4.dp2px(), 6.dp2px(), 4.dp2px())

        viewBinding.llPickupCodeSlot.apply {
            showDividers = SHOW_DIVIDER_MIDDLE
            // The divider is an empty shape 20 dp wide, so SHOW_DIVIDER_MIDDLE puts a 20 dp gap
            // between the children of llPickupCodeSlot; height -1 leaves its own height unset.
            dividerDrawable = shapeDrawable {
                setSize(20.dp2px(), -1)
            }
        }

        onNoDoubleClickListener {
            // viewData is read when the tap happens, not when the handler is set; if no bean is
            // bound, nothing is sent.
            viewData?.let { orderSlotInfoBean ->
                listener?.onClickGuide(
                    address = orderSlotInfoBean.addressDisplayInfo,
                    photos = orderSlotInfoBean.photos,
                    openGuideImageUrl = orderSlotInfoBean.openGuideImageUrl
                )
            }
        }

        background = shapeDrawable {
            setShape(GradientDrawable.RECTANGLE)
            setColor(ContextCompat.getColor(context, R.color.common_color_F8F8F8))
            setCornerRadius(8f.dp2px())
        }
    }

    override fun initData(data: OrderSlotInfoBean?) {
        // The row is hidden when data is null or both values are null, empty or blank; for
        // example, pickupCode " " with slotNum null gives GONE.
        if (data == null || (!data.pickupCode.isNotNullOrEmptyOrBlank() && !data.slotNum.isNotNullOrEmptyOrBlank())) {
            this.visibility = View.GONE

        } else {
            this.visibility = View.VISIBLE

            // Each block is shown on its own; pickupCode "A12" with slotNum "" shows only the
            // pickup code block. Text is assigned even to a hidden block.
            viewBinding.llPickupCode.visibility =
                if (data.pickupCode.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
            viewBinding.tvPickupCode.text = data.pickupCode

            viewBinding.llSlot.visibility =
                if (data.slotNum.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
            viewBinding.tvSlotNum.text = data.slotNum


            viewBinding.ivGuide.visibility = if (data.isDisplaySlotPrompt) View.VISIBLE else View.GONE
            // Taps are only accepted while the guide icon is visible, so the listener cannot fire
            // when no prompt is shown.
            isClickable = data.isDisplaySlotPrompt
        }
    }

    /**
     * 点击取餐引导监听事件
     */
    fun interface OnGuideClickListener {
        /**
         * Each argument is passed straight from the bean and may be null.
         */
        fun onClickGuide(address: String?, photos: MutableList<String>?, openGuideImageUrl: String?)
    }

    /**
     * Replaces any listener set earlier.
     */
    fun setOnGuideClickListener(listener: OnGuideClickListener) {
        this.listener = listener
    }
}
