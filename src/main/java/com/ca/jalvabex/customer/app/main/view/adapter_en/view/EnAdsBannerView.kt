/*
 * Extends the marketing ads banner so that home-feed banners crop their images to fill the frame.
 * It takes the views built by the parent, adjusts their image scaling when the banner type
 * matches, and returns the same list.
 */
package com.ca.jalvabex.customer.app.main.view.adapter_en.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import ca.jalvabex.android.widgets.image.GlideImageViewCompat
import ca.jalvabex.common.ui.marketingads.MarketingAdsBannerView
import ca.jalvabex.common.ui.marketingads.enums.MarketingAdsViewType

/**
 * en banner view
 */
class EnAdsBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : MarketingAdsBannerView(context, attrs, defStyleAttr) {

    override fun getBannerViews(): ArrayList<View> {
        val views = super.getBannerViews()
        // For any other view type, or when viewData is null, the parent's views come back
        // unchanged.
        if (viewData?.viewType === MarketingAdsViewType.HOME_FLOW_BANNER) {
            // 首页信息流banner，图片居中裁剪显示
            views.filterIsInstance<GlideImageViewCompat>().forEach { imageView ->
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }
        return views
    }

}
