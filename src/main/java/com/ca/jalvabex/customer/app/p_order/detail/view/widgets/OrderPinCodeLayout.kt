/*
 * Shows the order's pin code strip: a line of text built by the model, an optional icon, and a
 * background whose top corners are rounded unless isHasTopUpReadPacket is set. initData decides
 * visibility from the pin code. It then sets the padding, text, icon, clickability and background
 * in turn, and updateViewBackground builds a new drawable on every call.
 */
package com.ca.jalvabex.customer.app.p_order.detail.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.OrderListProcessingItemPinCodeLayoutBinding
import org.jetbrains.anko.verticalPadding

class OrderPinCodeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : KTXSupportConstraintLayout<OrderListProcessingItemPinCodeLayoutBinding, OrderPinCodeModel>(
    context, attrs, defStyleAttr
) {
    override fun createViewBinding(): OrderListProcessingItemPinCodeLayoutBinding {
        return OrderListProcessingItemPinCodeLayoutBinding.inflate(
            LayoutInflater.from(context), this
        )
    }

    override fun initViews() {
        // Only the left and right padding are fixed here; the top and bottom padding are set per
        // model in initData.
        setPadding(dp2px(18), 0, dp2px(10), 0)
    }

    override fun initData(data: OrderPinCodeModel?) {
        // takeIf gives null when the pin code fails isNotNullOrEmptyOrBlank. A plain let, not
        // ?.let, still runs its block on null, so the else branch can hide the view.
        data?.pinCode?.takeIf { it.isNotNullOrEmptyOrBlank() }.let {
            if (it != null && data != null) {
                visibility = VISIBLE
                // A hidden code gets 10dp of vertical padding and a shown code gets 4dp; a null
                // isHideCode counts as not hidden.
                verticalPadding = dp2px(if (data.isHideCode == true) 10 else 4)
                viewBinding.pinCodeTv.text = data.getPinCodeDesc(context)
                viewBinding.icon.visibility = if (data.isShowPinCodeIcon) VISIBLE else GONE
                // Clickability follows the icon, so the strip handles taps only while the icon is
                // visible.
                viewBinding.root.isClickable = data.isShowPinCodeIcon
                updateViewBackground(data.isHasTopUpReadPacket)
            } else {
                visibility = GONE
            }
        }
    }

    private fun updateViewBackground(isHasTopUpReadPacket: Boolean) {
        // A true isHasTopUpReadPacket gives a radius of 0 and square corners; otherwise the top
        // corners get a 6dp radius.
        val radius = if (isHasTopUpReadPacket) 0f else dp2px(6f)
        viewBinding.root.background = shapeDrawable {
            color = ContextCompat.getColor(context, R.color.common_color_DEFCFC)
            // only the top corners are rounded
            val radii = floatArrayOf(
                radius,
                radius,
                radius,
                radius,
                0f,
                0f,
                0f,
                0f,
            )
            cornerRadii = radii
        }
    }


}
