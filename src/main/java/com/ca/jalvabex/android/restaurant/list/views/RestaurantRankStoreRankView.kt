/*
 * Clickable rank tag in the restaurant list: it shows a StyleTagsBean title with an arrow when the
 * tag is clickable. A click opens the tag's alertLink through FeatureMainProvider and logs an
 * analytics event. initViews sets the background and click listener once; the listener reads
 * viewData at click time, so it always acts on the most recently bound bean.
 */
package com.ca.jalvabex.android.restaurant.list.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.RestaurantListRankStoreRankTagViewBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean
import com.ca.jalvabex.domain.providers.FeatureMainProvider
import com.ca.jalvabex.spi.ServiceRegistry

class RestaurantRankStoreRankView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<RestaurantListRankStoreRankTagViewBinding, StyleTagsBean>(
    context,
    attrs,
    defStyleAttr
) {

    override fun createViewBinding(): RestaurantListRankStoreRankTagViewBinding {
        return RestaurantListRankStoreRankTagViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun initViews() {
        background = shapeDrawable {
            color = context.getColor(R.color.common_color_FFF2E9)
            cornerRadius = 4f.dp2px()
        }
        onNoDoubleClickListener{
            // A click is ignored when no bean is bound or isCanClick is false, which matches the
            // arrow being hidden.
            if (viewData?.isCanClick == true) {
                // If no FeatureMainProvider is registered, the navigation is skipped, but the
                // click event below is still logged.
                ServiceRegistry.findService<FeatureMainProvider>()?.startLinkSkip(context, viewData?.alertLink)
                rankTagViewClickEvent()
            }
        }
    }

    private fun rankTagViewClickEvent() {
        AnalyticsManager.getGrowingIOServer().event("RestListRankingTagClick", null)
    }

    override fun initData(data: StyleTagsBean?) {
        // A null bean or a blank title hides the tag with GONE.
        data?.takeIf {
            it.title.isNotNullOrEmptyOrBlank()
        }?.apply {
            visibility = View.VISIBLE
            updateRankDesc(this)
        } ?: kotlin.run {
            visibility = View.GONE
        }
    }

    private fun updateRankDesc(data: StyleTagsBean) {
        viewBinding.tvRank.text = data.title
        // The arrow shows whether the click handler will act.
        viewBinding.ivRankArrow.visibility = if (data.isCanClick) View.VISIBLE else View.GONE
    }
}
