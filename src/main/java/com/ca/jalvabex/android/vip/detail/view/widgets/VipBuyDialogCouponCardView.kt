/*
 * Shows a coupon in the VIP buy dialog, with its title and reduction amount, inside an outlined
 * card with rounded corners. Tapping the card runs the callback given to setCouponSelectBlock, and
 * a null coupon hides the card.
 */
package com.ca.jalvabex.android.vip.detail.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.login.R
import ca.jalvabex.android.login.databinding.VipBuyDialogCouponSelectCardLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.model.vip.MemberUseCouponInfoBean

class VipBuyDialogCouponCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<VipBuyDialogCouponSelectCardLayoutBinding, MemberUseCouponInfoBean>(
    context, attrs, defStyleAttr
) {

    /**
     * Caller-supplied action for a tap; while it is unset, taps do nothing.
     */
    private var mCouponSelectBlock: (() -> Unit)? = null

    fun setCouponSelectBlock(block: (() -> Unit)) {
        this.mCouponSelectBlock = block
    }

    override fun createViewBinding(): VipBuyDialogCouponSelectCardLayoutBinding {
        return VipBuyDialogCouponSelectCardLayoutBinding.inflate(context.inflater, this)
    }

    override fun initViews() {
        this.apply {
            // 8dp left and right, 12dp top and bottom, plus a 1dp light stroke with 10dp corners.
            setPadding(dp2px(8), dp2px(12), dp2px(8), dp2px(12))
            background = shapeDrawable {
                setStroke(dp2px(1), ContextCompat.getColor(context, R.color.common_color_F0F0F0))
                cornerRadius = dp2px(10f)
            }
        }

        // The whole card is the tap target. The block is read at click time, so it can be set
        // after initViews.
        this.onNoDoubleClickListener {
            mCouponSelectBlock?.invoke()
        }
    }

    /**
     * reductionAmount is shown as given, with no formatting here.
     */
    override fun initData(viewData: MemberUseCouponInfoBean?) {
        if (viewData != null) {
            this.visibility = View.VISIBLE

            viewBinding.tvDiscountCode.text = viewData.title
            viewBinding.tvReduceAmount.text = viewData.reductionAmount
        } else {
            this.visibility = View.GONE
        }
    }
}
