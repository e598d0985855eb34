/*
 * Holder for a member coupon row. It shares the coupon layout and base holder with the other
 * coupon types and differs only in its card background and line type. The background is a
 * horizontal two-colour gradient with rounded corners and a gold-toned border, built once when the
 * holder is created. Every bind then reuses it.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.adapter.holder

import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.StoreOffersBean
import com.ca.jalvabex.customer.app.p_restaurant.detail.widget.RestaurantDetailCouponLineModel
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.storeoffers.StoreOffersViewTypeBean
import com.ca.jalvabex.customer.databinding.RestaurantDetailCouponListDialogCouponLayoutBinding

/**
 * 会员优惠券
 * */
class VipCouponItemHolder(
    private val viewBinding: RestaurantDetailCouponListDialogCouponLayoutBinding,
    couponClickBlock: ((data: StoreOffersBean) -> Unit)? = null
) : BasicStoreCouponItemHolder(viewBinding, couponClickBlock) {

    init {
        viewBinding.clRestaurantDetailCouponTopView.background = shapeDrawable {
            // The fill runs from the first colour at the left edge to the second at the right, as
            // set by the orientation below.
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(
                ContextCompat.getColor(itemView.context, R.color.common_color_FFFCF5),
                ContextCompat.getColor(itemView.context, R.color.common_color_FFEECB)
            )
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            shape = GradientDrawable.RECTANGLE
            cornerRadius = dp2px(12f)
            // The stroke width of 2 is raw pixels and is not passed through dp2px, unlike the
            // corner radius. The border therefore looks thinner on denser screens.
            setStroke(
                2,
                ContextCompat.getColor(itemView.context, R.color.common_color_EFBF95)
            )
        }
    }

    /**
     * Always passes line type 1, which sets this row apart from the plain (0) and pack (2) coupon
     * holders.
     */
    override fun initCouponItemStyle(holder: RecyclerView.ViewHolder, data: StoreOffersViewTypeBean) {
        viewBinding.couponLineView.updateViewWithData(
            RestaurantDetailCouponLineModel(
                lineType = 1,
            )
        )
    }
}
