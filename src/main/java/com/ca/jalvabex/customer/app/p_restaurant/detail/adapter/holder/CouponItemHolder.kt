/*
 * Holder for a plain coupon row. It reuses the shared coupon layout and base holder, adds a white
 * rounded card background once at construction, and gives the divider line its own line type.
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
 * 普通优惠券
 * */
class CouponItemHolder(
    private val viewBinding: RestaurantDetailCouponListDialogCouponLayoutBinding,
    couponClickBlock: ((data: StoreOffersBean) -> Unit)? = null
) : BasicStoreCouponItemHolder(viewBinding, couponClickBlock) {

    init {
        // The background depends on no data, so it is built once here rather than on every bind.
        // Each reuse of the holder keeps this white card with 12dp rounded corners.
        viewBinding.clRestaurantDetailCouponTopView.background = shapeDrawable {
            color = ContextCompat.getColor(itemView.context, R.color.common_color_FFFFFF)
            shape = GradientDrawable.RECTANGLE
            cornerRadius = dp2px(12f)
        }
    }

    /**
     * Always passes line type 0. The other holders pass 1 and 2, so changing this number changes
     * which style the shared line view draws.
     */
    override fun initCouponItemStyle(holder: RecyclerView.ViewHolder, data: StoreOffersViewTypeBean) {
        viewBinding.couponLineView.updateViewWithData(
            RestaurantDetailCouponLineModel(
                lineType = 0,
            )
        )
    }
}
