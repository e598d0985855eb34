/*
 * Displays one restaurant advert from a Restaurant: a wide photo, a logo, the name and the
 * discounts text. initData binds the fields when data is present and hides the whole view when it
 * is null. The view fills its parent.
 */
package com.ca.jalvabex.customer.app.splash.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.getGetScreenWidthPx
import ca.jalvabex.android.widgets.image.glide.compat.createRequestOption
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.entity.Restaurant

import com.ca.jalvabex.customer.databinding.FlowRestaurantAdsLayoutBinding

/**
 * 餐厅广告组件，无数据时隐藏
 **/
class FlowRestaurantAdsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<FlowRestaurantAdsLayoutBinding, Restaurant>(context, attrs, defStyleAttr) {

    override fun createViewBinding(): FlowRestaurantAdsLayoutBinding =
        FlowRestaurantAdsLayoutBinding.inflate(LayoutInflater.from(context),this)

    override fun initViews() {
        // Replaces any layout params the view had with match-parent in both directions.
        layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,ConstraintLayout.LayoutParams.MATCH_PARENT)
    }

    override fun initData(data: Restaurant?) {
        data?.run {
            // Set back to visible because an earlier null bind leaves the view gone.
            this@FlowRestaurantAdsView.visibility = View.VISIBLE

            // The photo is requested at full screen width by 198dp.
            viewBinding.ivFlowRestaurantPhoto.loadThumbnail(photo,options = createRequestOption {
                override(context.getGetScreenWidthPx(),dp2px(198))
            })

            viewBinding.ivFlowRestaurantLogo.loadThumbnail(logo)

            viewBinding.ivFlowRestaurantName.text = name
            viewBinding.ivFlowRestaurantDiscounts.text = discounts //显示商家优惠

        }?: run {
            // GONE, not INVISIBLE, so an empty advert takes no space in the layout.
            visibility = View.GONE
        }
    }
}
