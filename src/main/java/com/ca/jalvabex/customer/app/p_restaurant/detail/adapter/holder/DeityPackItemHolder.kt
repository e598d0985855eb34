/*
 * Holder for a super-coupon pack row that can hold several copies of one coupon. Styling that does
 * not depend on data is set once in init: a pale card with a thin white border, and a count badge
 * with uneven corners. On each bind it runs the base binding first, then shows a stacked
 * background when the quantity is above one. The logo and line hooks it overrides use the same
 * quantity test. A null quantity counts as zero, so the row is treated as a single coupon.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.adapter.holder

import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.StoreOffersBean
import com.ca.jalvabex.customer.app.p_restaurant.detail.widget.RestaurantDetailCouponLineModel
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.storeoffers.StoreOffersViewTypeBean
import com.ca.jalvabex.customer.databinding.RestaurantDetailCouponListDialogCouponLayoutBinding

/**
 * 超级券 神包
 * */
class DeityPackItemHolder(
    private val viewBinding: RestaurantDetailCouponListDialogCouponLayoutBinding,
    couponClickBlock: ((data: StoreOffersBean) -> Unit)? = null
) : BasicStoreCouponItemHolder(viewBinding, couponClickBlock) {

    init {
        viewBinding.clRestaurantDetailCouponTopView.background = shapeDrawable {
            color = ContextCompat.getColor(itemView.context, R.color.common_color_FEF3F2)
            shape = GradientDrawable.RECTANGLE
            cornerRadius = dp2px(12f)
            // dp2px returns a float and the stroke takes an int, so 1dp at density 3 gives a width
            // of 3 px.
            setStroke(
                dp2px(1f).toInt(),
                ContextCompat.getColor(itemView.context, R.color.common_color_FFFFFF)
            )
        }
        viewBinding.tvCouponNumber.background = shapeDrawable {
            color = ContextCompat.getColor(itemView.context, R.color.common_color_FFE0E0)
            shape = GradientDrawable.RECTANGLE
            // GradientDrawable reads these as x/y radius pairs for top-left, top-right,
            // bottom-right and bottom-left. That gives square left corners, a 2dp top-right corner
            // and a 10dp bottom-right corner.
            cornerRadii = floatArrayOf(
                0f,
                0f,
                dp2px(2f),
                dp2px(2f),
                dp2px(10f),
                dp2px(10f),
                0f,
                0f
            )
        }
    }

    override fun onBindViewHolder(data: StoreOffersViewTypeBean) {
        // The base binding must run first. Otherwise the stacked background set next could be
        // overwritten or left stale.
        super.onBindViewHolder(data)
        initSuperpositionAndLine(viewBinding, data.couponItem)
    }

    override fun initCouponLogo(
        viewBinding: RestaurantDetailCouponListDialogCouponLayoutBinding,
        data: StoreOffersBean
    ) {
        // Replaces any default mark with the pack tag and makes it visible even if an earlier bind
        // hid it.
        viewBinding.ivCouponMark.isVisible = true
        viewBinding.ivCouponMark.setImageResource(R.drawable.ui_super_coupon_pack_tag_icon)
        val layoutParams = viewBinding.ivCouponMark.layoutParams
        // getDimension returns pixels as a float, and toInt truncates any fraction.
        layoutParams.width =
            viewBinding.root.context.resources.getDimension(R.dimen.coupon_super_coupon_deity_pack_logo_width)
                .toInt()
        // The params are assigned back so the new width is applied on the next layout pass.
        viewBinding.ivCouponMark.layoutParams = layoutParams
        // The badge shows only for two or more copies. A quantity of 1 or null hides it, while 3
        // shows it.
        viewBinding.tvCouponNumber.isVisible = (data.quantity ?: 0) > 1
        // The text is set even when the badge is hidden, so only visibility decides whether the
        // count is seen.
        viewBinding.tvCouponNumber.text = String.format(
            viewBinding.root.context.resources.getString(
                R.string.ui_deity_pack_number
            ), data.quantity.toString()
        )
    }

    override fun initCouponItemStyle(holder: RecyclerView.ViewHolder, data: StoreOffersViewTypeBean) {
        viewBinding.couponLineView.updateViewWithData(
            RestaurantDetailCouponLineModel(
                lineType = 2,
                isPack = (data.couponItem?.quantity ?: 0) > 1
            )
        )
    }

    private fun initSuperpositionAndLine(
        viewBinding: RestaurantDetailCouponListDialogCouponLayoutBinding,
        data: StoreOffersBean?
    ) {
        // When the coupon item is null, the visibility is not touched and stays as the previous
        // bind left it.
        data?.also {
            viewBinding.ivBottomSuperpositionBg.isVisible = (it.quantity ?: 0) > 1
        }
    }
}
