/*
 * Shows a card with up to two coupon summaries on a rounded, tinted, outlined background. initData
 * keeps the first two items and hides the card if there are none. Otherwise it rebuilds the inner
 * container from scratch: the first coupon view, then for the second item a divider followed by a
 * coupon view pulled up to overlap it. Each coupon view is a RestaurantResultItemCouponView bound
 * to its own data item.
 */
package com.ca.jalvabex.android.restaurant.search.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.LinearLayoutCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.RestaurantResultItemCouponCardViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.model.restaurant.list.RestaurantCouponGuideData

class RestaurantResultItemCouponCardView :
    KTXSupportConstraintLayout<RestaurantResultItemCouponCardViewLayoutBinding, List<RestaurantCouponGuideData>> {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributes: AttributeSet?) : this(context, attributes, 0)
    constructor(context: Context, attributes: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributes,
        defStyleAttr
    )

    override fun createViewBinding(): RestaurantResultItemCouponCardViewLayoutBinding =
        RestaurantResultItemCouponCardViewLayoutBinding.inflate(context.inflater, this)

    override fun initViews() {
        // Adds only vertical padding, 2dp at the top and 4dp at the bottom, inside the 7dp-radius
        // background set next.
        setPadding(0.dp2px(), 2.dp2px(), 0.dp2px(), 4.dp2px());
        background = shapeDrawable{
            cornerRadius = 7F.dp2px()
            color = context.getCompatColor(R.color.common_color_FFF7F5)
            setStroke(1.dp2px(), context.getCompatColor(R.color.common_color_FFDDD6))
        }
    }

    override fun initData(couponGuideDataList: List<RestaurantCouponGuideData>?) {
        // take(2) caps the list, so a list of three coupons shows the first two. takeIf turns an
        // empty list into null, so a null list and an empty list both hide the card.
        val restaurantCouponGuideDataList = couponGuideDataList?.take(2)?.takeIf {
            it.isNullOrEmpty().not()
        }

        if (restaurantCouponGuideDataList == null) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE
        // Clears views from any earlier bind, so binding again does not stack coupon rows.
        viewBinding.llCouponViewsLayout.removeAllViews()
        restaurantCouponGuideDataList.forEachIndexed { index, data ->
            if (index == 1) {
                // Only the second coupon gets a divider in front of it, so one coupon shows no
                // divider.
                val dividerView = RestaurantResultItemCouponDividerView(context)
                // The margin is set after addView so the container has already supplied layout
                // params. If those params are not margin params, the safe cast leaves the divider
                // unchanged.
                viewBinding.llCouponViewsLayout.addView(dividerView)
                (dividerView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 2.dp2px()
            }
            // The coupon view already has LinearLayoutCompat params from the helper, so for the
            // second item the cast succeeds and the -3dp top margin pulls it up over the divider.
            viewBinding.llCouponViewsLayout.addView(getRestaurantResultItemCouponView(data).apply {
                if (index == 1) {
                    (layoutParams as? LinearLayoutCompat.LayoutParams)?.topMargin = (-3).dp2px()
                }
            })
        }
    }

    /**
     * Builds one coupon row and binds its data. The row may hide itself if the data has no amount,
     * which leaves the card visible with fewer rows.
     */
    private fun getRestaurantResultItemCouponView(couponGuideData: RestaurantCouponGuideData) =
        RestaurantResultItemCouponView(context).apply {
            updateViewWithData(couponGuideData)
            layoutParams = LinearLayoutCompat.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
}
