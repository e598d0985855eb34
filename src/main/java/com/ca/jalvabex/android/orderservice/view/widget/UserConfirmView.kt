/*
 * A selectable card that shows an icon and title from a UserConfirmViewModel and switches to a
 * highlighted look once tapped. initData binds the model and applies the unselected look: grey
 * rounded background and a colour filter on the icon. A tap marks the view selected and then
 * notifies the registered listener. Every selection change goes through dispatchSetSelected, which
 * swaps text colour, icon filter and background between the two lazily built drawables. A tap
 * while already selected does nothing, so only the caller can set isSelected back to false.
 */
package com.ca.jalvabex.android.orderservice.view.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderViewUserConfirmLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.shapeDrawable

class UserConfirmView : KTXSupportConstraintLayout<OrderViewUserConfirmLayoutBinding, UserConfirmViewModel> {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Unselected background, built once on first access and then reused for every swap.
     */
    val bgDrawable: GradientDrawable by lazy {
        shapeDrawable {
            setColor(ContextCompat.getColor(context, R.color.common_color_F2F2F2))
            setCornerRadius(dp2px(18f))
        }
    }
    /**
     * Uses the same 18dp radius as bgDrawable, so swapping backgrounds changes only the colours
     * and the 1dp stroke, not the shape.
     */
    private val selectBgDrawable: GradientDrawable by lazy {
        shapeDrawable {
            setStroke(dp2px(1), ContextCompat.getColor(context, R.color.common_color_FF7F0F))
            setColor(ContextCompat.getColor(context, R.color.common_color_FFF8EB))
            setCornerRadius(dp2px(18f))
        }
    }
    /**
     * May be null, in which case a tap only changes the selection state.
     */
    private var userConfirmViewClickListener: UserConfirmViewClickListener? = null

    fun setUserConfirmViewClickListener(listener: UserConfirmViewClickListener?) {
        userConfirmViewClickListener = listener
    }

    override fun createViewBinding(): OrderViewUserConfirmLayoutBinding =
        OrderViewUserConfirmLayoutBinding.inflate(context.getInflater(), this)

    override fun initViews() {
        onNoDoubleClickListener {
            if (this@UserConfirmView.isSelected) {
                return@onNoDoubleClickListener
            }
            // Setting isSelected runs dispatchSetSelected first, so the view is already restyled
            // when the listener is called.
            this@UserConfirmView.isSelected = true
            userConfirmViewClickListener?.viewClick()
        }
    }

    /**
     * Null data leaves the view as it is. Otherwise the unselected background and icon filter are
     * applied even if the view is currently selected.
     */
    override fun initData(data: UserConfirmViewModel?) {
        if (data == null) {
            return
        }
        background = bgDrawable
        viewBinding.ivConfirm.setImageResource(data.labelIcon)
        viewBinding.tvReceive.text = data.title
        setPhotoMask()
    }

    /**
     * Handles both directions, so clearing the selection restores exactly what initData set.
     */
    override fun dispatchSetSelected(selected: Boolean) {
        super.dispatchSetSelected(selected)
        viewBinding.run {
            tvReceive.setTextColor(
                if (selected) ContextCompat.getColor(tvReceive.context, R.color.common_color_FF7F0F) else
                    ContextCompat.getColor(tvReceive.context, R.color.common_color_333333)
            )
            if (selected) {
                ivConfirm.clearColorFilter()
            } else {
                setPhotoMask()
            }
        }
        background = if (selected) selectBgDrawable else bgDrawable
    }

    /**
     * Used by initData and on deselection, and cleared by dispatchSetSelected when the view is
     * selected.
     */
    private fun setPhotoMask() {
        viewBinding.ivConfirm.setColorFilter(Color.parseColor("#8FFFFFFF"))
    }
}
