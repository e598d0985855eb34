/*
 * Shows either a pin code or a take number inside a rounded, tinted box, and hides itself when
 * both values are blank. initData picks one mode and applies it. In pin code mode it shows the
 * text from getPinCodeDesc and an optional icon. Otherwise it shows getTakeNumberDesc and a copy
 * button that puts the take number on the clipboard. Every initData call resets padding, margins,
 * background and constraints, so a reused view can switch between modes cleanly.
 */
package com.ca.jalvabex.android.orders.detail.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderListProcessingItemPinCodeLayoutBinding
import ca.jalvabex.android.utils.ClipboardUtil
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import jalvabex.common.android.prompt.toast.FTToast

class OrderPinCodeLayout : KTXSupportConstraintLayout<OrderListProcessingItemPinCodeLayoutBinding, OrderPinCodeModel> {
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    override fun createViewBinding(): OrderListProcessingItemPinCodeLayoutBinding {
        return OrderListProcessingItemPinCodeLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        // The take number is read from the current viewData at tap time, not when the listener is
        // set up, so it always copies the latest bound value; a blank value makes the tap do
        // nothing.
        viewBinding.takeNumberCopyIv.onNoDoubleClickListener {
            val takeNumber = viewData?.takeNumber?.takeIf { it.isNotNullOrEmptyOrBlank() }
            if (takeNumber != null) {
                ClipboardUtil.copyToClipboard(context, takeNumber)
                FTToast.showToast(context, R.string.order_copySuccess)
            }
        }
    }

    override fun initData(data: OrderPinCodeModel?) {
        // Null data, or data whose pin code and take number are both blank, collapses the view
        // with GONE; when both values are present the pin code branch below wins.
        if (data == null || (!data.pinCode.isNotNullOrEmptyOrBlank() && !data.takeNumber.isNotNullOrEmptyOrBlank())) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        val hPadding = 18.dp2px()
        // Only an explicit true gives the taller 10dp padding; false or null gives 4dp, and the
        // right side uses 10dp against 18dp on the left.
        val vPadding = if (data.isHideCode == true) 10.dp2px() else 4.dp2px()
        val rPadding = 10.dp2px()

        setPadding(hPadding, vPadding, rPadding, vPadding)
        updateLayout()

        if (data.pinCode.isNotNullOrEmptyOrBlank()) {
            updateActionConstraints(false)
            viewBinding.pinCodeTv.text = data.getPinCodeDesc(context)
            viewBinding.icon.visibility = if (data.isShowPinCodeIcon) View.VISIBLE else View.GONE
            viewBinding.takeNumberCopyIv.visibility = View.GONE

            // The root is clickable only when the icon is shown, so a pin code without an icon
            // takes no clicks.
            viewBinding.root.isClickable = data.isShowPinCodeIcon
        } else {
            updateActionConstraints(true)
            viewBinding.pinCodeTv.text = data.getTakeNumberDesc(context)
            viewBinding.icon.visibility = View.GONE
            viewBinding.takeNumberCopyIv.visibility = View.VISIBLE

            viewBinding.root.isClickable = false
        }
    }

    /**
     * Casting layoutParams requires the view to already sit in a parent whose params extend
     * MarginLayoutParams, otherwise the cast throws; reassigning them makes the 6dp margins take
     * effect.
     */
    private fun updateLayout() {
        (layoutParams as ViewGroup.MarginLayoutParams).let {
            val margin = 6.dp2px()
            it.marginStart = margin
            it.marginEnd = margin
            it.topMargin = margin
            layoutParams = it
        }
        viewBinding.root.background = shapeDrawable {
            setColor(ContextCompat.getColor(context, R.color.common_color_ECFDFD))
            setCornerRadius(4f.dp2px())
        }
    }

    /**
     * With true, the text ends 8dp before the copy button and the icon loses its start anchor;
     * with false, the text ends flush against the icon and the icon is anchored right after the
     * text.
     */
    private fun updateActionConstraints(showTakeNumberCopy: Boolean) {
        viewBinding.pinCodeTv.updateLayoutParams<ConstraintLayout.LayoutParams> {
            endToStart = if (showTakeNumberCopy) R.id.take_number_copy_iv else R.id.icon
            marginEnd = if (showTakeNumberCopy) 8.dp2px() else 0
        }

        viewBinding.icon.updateLayoutParams<ConstraintLayout.LayoutParams> {
            startToEnd = if (showTakeNumberCopy) ConstraintLayout.LayoutParams.UNSET else R.id.pin_code_tv
        }
    }
}
