/*
 * Builds the view holder for a product coupon row and gives two of its text views drawn
 * backgrounds once, when the holder is created, so later binds never rebuild them. Both
 * backgrounds share a 1 dp stroke and a white fill. The count badge is drawn as an oval and the
 * exchange label as a rounded rectangle.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.adapter_v2

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.customer.databinding.RestaurantGoodsListProductCouponItemLayoutEnBinding
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat

class EnGoodsListProductCouponItemVH(viewBinding: RestaurantGoodsListProductCouponItemLayoutEnBinding) :
    FTQuickViewHolderCompat<RestaurantGoodsListProductCouponItemLayoutEnBinding>(viewBinding) {

    init {
        // Colors are resolved from the root view's context at creation time, so a holder keeps
        // them for its whole life.
        viewBinding.tvProductCouponCount.background = shapeDrawable {
            setStroke(1.dp2px(), ContextCompat.getColor(viewBinding.root.context, R.color.common_color_F3F3F3))
            setColor(ContextCompat.getColor(viewBinding.root.context, R.color.common_color_FFFFFF))
            // 1 = oval
            setShape(1)
        }

        viewBinding.tvProductCouponExchange.background = shapeDrawable {
            setStroke(1.dp2px(), ContextCompat.getColor(viewBinding.root.context, R.color.common_color_F3F3F3))
            setColor(ContextCompat.getColor(viewBinding.root.context, R.color.common_color_FFFFFF))
            // The 16 dp radius is converted to pixels with the same dp2px helper as the stroke
            // width.
            setCornerRadius(16f.dp2px())
        }
    }
}
