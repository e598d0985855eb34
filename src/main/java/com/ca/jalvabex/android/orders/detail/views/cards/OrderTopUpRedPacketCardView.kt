/*
 * Promotional card for topping up a red packet, with a close icon. initViews wires two click
 * targets, the whole card and the close icon, to an optional listener, and builds the backgrounds.
 * initData shows the card only when the bean has a non-blank title.
 */
package com.ca.jalvabex.android.orders.detail.views.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderDetailTopUpRedPacketCardLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable

class OrderTopUpRedPacketCardView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<OrderDetailTopUpRedPacketCardLayoutBinding, OrderTopUpRedPacketBean?>(
    context,
    attrs,
    defStyleAttr
) {

    // Stays null until the setter is called, so clicks made before that do nothing. The field is
    // read at click time, so a listener set after initViews still receives later clicks.
    private var listener: OnTopUpRedPacketClickListener? = null

    fun setOnTopUpRedPacketClickListener(listener: OnTopUpRedPacketClickListener) {
        this.listener = listener
    }

    override fun createViewBinding(): OrderDetailTopUpRedPacketCardLayoutBinding {
        return OrderDetailTopUpRedPacketCardLayoutBinding.inflate(context.inflater, this)
    }

    override fun initViews() {
        viewBinding.apply {
            // A tap anywhere on the card reports onTopUpRedPacket, with double taps filtered out.
            root.onNoDoubleClickListener {
                listener?.onTopUpRedPacket()
            }
            //卡片背景，仅顶部圆角
            root.background = shapeDrawable {
                color = ContextCompat.getColor(root.context, R.color.common_color_FFEEEB)
                // cornerRadii takes x/y pairs in the order top-left, top-right, bottom-right,
                // bottom-left. The four 12dp values round the top corners and the four zeros keep
                // the bottom corners square.
                cornerRadii = floatArrayOf(
                    12f.dp2px(), 12f.dp2px(),
                    12f.dp2px(), 12f.dp2px(),
                    0f, 0f, 0f, 0f
                )
            }

            ivClose.onNoDoubleClickListener {
                listener?.onClose()
            }
            btnTopUp.background = shapeDrawable {
                color = ContextCompat.getColor(context, R.color.common_color_FF7F0F)
                cornerRadius = 6f.dp2px()
            }
        }
    }

    // Visibility depends only on the title. The button label is copied from button as it is, even
    // when blank.
    override fun initData(data: OrderTopUpRedPacketBean?) {
        data?.takeIf { it.title.isNotNullOrEmptyOrBlank() }?.also {
            visibility = View.VISIBLE
            viewBinding.tvTitle.text = it.title
            viewBinding.btnTopUp.text = it.button
        } ?: run { visibility = View.GONE }
    }

    // The card never hides itself. On onClose the listener must hide or remove it, or a later
    // initData with a null or blank-title bean must set it to GONE.
    interface OnTopUpRedPacketClickListener {
        /**
         * 充值红包
         */
        fun onTopUpRedPacket()

        fun onClose()
    }
}
