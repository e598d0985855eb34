/*
 * A banner card about redeeming store points. initViews gives it a fill in one fixed color with
 * 10dp rounded corners. initData hides the card for null data; otherwise it shows the card, sets
 * the title and guide text from their HTML-formatted values and picks the icon source. The bean's
 * useGoodsImage decides between the bean's image URL and a bundled coupon drawable.
 */
package com.ca.jalvabex.android.restaurant.detail.view.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.RestaurantRedeemStorePointsViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.model.restaurant.detail.RestaurantDetailStorePointsBannerBean

class RestaurantRedeemStorePointsCardView : KTXSupportConstraintLayout<RestaurantRedeemStorePointsViewLayoutBinding, RestaurantDetailStorePointsBannerBean> {
    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    override fun createViewBinding(): RestaurantRedeemStorePointsViewLayoutBinding {
        return RestaurantRedeemStorePointsViewLayoutBinding.inflate(getInflater(context), this)
    }

    override fun initViews() {
        this.background = shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            color =
                ContextCompat.getColor(context, R.color.common_color_FDF6E8)
            cornerRadius = dp2px(10).toFloat()
        }
    }

    override fun initData(data: RestaurantDetailStorePointsBannerBean?) {
        if (data != null) {
            visibility = View.VISIBLE
            viewBinding.apply {
                tvStorePointsTitle.text = data.title.getFTHtmlFormatValue()
                tvStorePointsSubTitle.text = data.guideText.getFTHtmlFormatValue()
                // When useGoodsImage is false, imageUrl is ignored and the bundled coupon icon is
                // shown instead.
                if (data.useGoodsImage()) {
                    ivStorePointsIcon.load(data.imageUrl)
                } else {
                    ivStorePointsIcon.setImageResource(R.drawable.restaurant_store_points_coupon_icon)
                }
            }
        } else {
            visibility = View.GONE
        }
    }
}
