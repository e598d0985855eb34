/*
 * Renders the empty state of a coupon list in one of two modes chosen by showMode. In
 * INVITE_FRIENDS mode it shows a message containing the invite reward and a button that routes to
 * the hybrid web page with the invite URL. Every other mode, and null data, shows the plain empty
 * tip with the button hidden. Taps on the invalid-items row go to the listener set through
 * setClickListener.
 */
package com.ca.jalvabex.coupon.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.coupon.R
import ca.jalvabex.android.coupon.databinding.CouponListEmptyLayoutBinding
import ca.jalvabex.android.router.JustRouter
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable

class CouponListEmptyView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    KTXSupportConstraintLayout<CouponListEmptyLayoutBinding, CouponListEmptyViewData>(
        context,
        attrs,
        defStyleAttr
    ) {
    companion object {
        /**
         * Any showMode other than INVITE_FRIENDS is handled the same way as DEFAULT.
         */
        const val DEFAULT = 0
        const val INVITE_FRIENDS = 1
    }

    /**
     * Remains null until setClickListener is called, so earlier taps on the invalid-items row do
     * nothing.
     */
    private var couponListEmptyClickListener: CouponListEmptyClickListener? = null

    /**
     * The secondary constructors fill in null attrs and a 0 style for inflation from code or XML.
     */
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        // Makes the view fill its parent when it is added without its own layout params.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun createViewBinding() =
        CouponListEmptyLayoutBinding.inflate(getInflater(context), this)

    override fun initViews() {
        viewBinding.tvButton.onNoDoubleClickListener {
            // Opens the hybrid web route, passing the invite URL read from ApplicationMemory at
            // tap time.
            JustRouter.getInstance().path("app/skip/hybrid_web")
                .withString("url", ApplicationMemory.getInstance().getInviteUrl())
                .navigation(context)
        }
        viewBinding.tvButton.background = shapeDrawable {
            color = ContextCompat.getColor(this@CouponListEmptyView.context, R.color.common_color_13C2C2)
            cornerRadius = dp2px(6f)
        }
        viewBinding.invalidItemContainer.onNoDoubleClickListener {
            couponListEmptyClickListener?.onInvalidItemClick()
        }
    }

    fun setClickListener(clickListener: CouponListEmptyClickListener) {
        couponListEmptyClickListener = clickListener
    }

    override fun initData(data: CouponListEmptyViewData?) {
        if (data != null) {
            // The unit and the price are joined into one format argument. For example, a unit of
            // "$" and a price of "5" insert "$5".
            if (data.showMode == INVITE_FRIENDS) {
                viewBinding.tvMsg.text =
                    String.format(
                        ContextCompat.getString(
                            this@CouponListEmptyView.context,
                            R.string.coupon_invite_friends_empty
                        ),
                        ApplicationMemory.getInstance().getPriceUnit() + ApplicationMemory.getInstance()
                            .getInvitePrice()
                    )
                viewBinding.tvButton.visibility = View.VISIBLE
            } else {
                viewBinding.tvMsg.text =
                    context.getString(R.string.coupon_discount_coupon_empty_tips)
                viewBinding.tvButton.visibility = View.GONE
            }

            // Only non-null data changes the invalid-items row. Its visibility follows
            // isShowInvalidItem.
            viewBinding.invalidItemContainer.visibility =
                if (data.isShowInvalidItem) View.VISIBLE else View.GONE
        } else {
            viewBinding.tvMsg.text = context.getString(R.string.coupon_discount_coupon_empty_tips)
            viewBinding.tvButton.visibility = View.GONE
        }
    }

    interface CouponListEmptyClickListener {
        fun onInvalidItemClick()
    }
}
