/*
 * A fixed-width card that shows one voucher package. initViews styles the container, the title
 * strip and the tip bubble, and initData fills the texts from a VoucherPackagesBean. The
 * store-only title and the tips bubble each appear only when their text is not blank, and a null
 * bean hides the whole card.
 */
package ca.jalvabex.common.ui.widgets.coupon

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.R
import ca.jalvabex.common.ui.databinding.UiCouponVoucherPackageViewLayoutBinding
import com.ca.jalvabex.domain.restaurant.ktx.getEstimatePrice
import com.ca.jalvabex.model.coupon.VoucherPackagesBean

class VoucherPackageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<UiCouponVoucherPackageViewLayoutBinding, VoucherPackagesBean>(
    context, attrs, defStyleAttr
) {

    override fun createViewBinding(): UiCouponVoucherPackageViewLayoutBinding {
        // The two-argument inflate attaches the layout's views directly to this view as their
        // parent.
        return UiCouponVoucherPackageViewLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        // Turning off child and padding clipping lets children, such as the tip bubble, draw past
        // this view's bounds.
        clipChildren = false
        clipToPadding = false
        // Sets the width to 144dp and the height to the content, replacing any layout params this
        // view had before initViews ran.
        layoutParams = ViewGroup.LayoutParams(dp2px(144), ViewGroup.LayoutParams.WRAP_CONTENT)
        background = shapeDrawable {
            setStroke(dp2px(1), ContextCompat.getColor(context, R.color.common_color_FFDDD6))
            setColor(ContextCompat.getColor(context, R.color.common_color_FFF7F5))
            cornerRadius = dp2px(12f).toFloat()
        }
        viewBinding.tvVoucherPackageTitle.background = shapeDrawable {
            setColor(
                ContextCompat.getColor(BaseApplication.getApplication(), R.color.common_color_FFDDD6)
            )
            // The eight radii are x/y pairs for the top-left, top-right, bottom-right and
            // bottom-left corners, so the top corners stay square and the bottom corners round by
            // 6dp.
            setCornerRadii(
                floatArrayOf(
                    0f, 0f, 0f, 0f, dp2px(6f).toFloat(), dp2px(6f).toFloat(),
                    dp2px(6f).toFloat(), dp2px(6f).toFloat()
                )
            )
        }
        viewBinding.tvBubble.showAsLocation(dp2px(3f), dp2px(10f),
            rightOffset = dp2px(2f), triangleColorResId = R.color.common_color_FE6327, bubbleCorner = dp2px(4f))
    }

    override fun initData(data: VoucherPackagesBean?) {
        // GONE rather than INVISIBLE, so an empty card takes no space in its parent.
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        viewBinding.apply {
            tvVoucherPackageTitle.visibility =
                if (data.storeOnly.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
            tvVoucherPackageTitle.text = data.storeOnly
            // fixedDisplay is null when the coupon or its card is missing, and that null is passed
            // on as it is.
            tvCouponPrice.text = data.currency.getEstimatePrice(
                data.coupon?.card?.fixedDisplay, 14, 24
            )
            tvCouponNumber.text = data.totalQuantity.getCouponQuantityNumber(context,
                14, 24, R.string.ui_coupon_deity_pack_count)
            tvVoucherPackageRule.text = data.threshold
            // The bubble text is set even when the bubble is hidden, so a later visibility change
            // shows the current tips.
            tvBubble.visibility =
                if (data.tips.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
            tvBubble.text = data.tips
        }
    }
}
