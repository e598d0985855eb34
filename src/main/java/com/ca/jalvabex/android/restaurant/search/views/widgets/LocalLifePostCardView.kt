/*
 * Fills a post-style local-life card from a LocalLifePostDataBean. It passes the cover URL, ratio,
 * a fixed tag string and the category to the embedded image widget. It then shapes the white
 * bottom panel according to whether that widget ended up gone, and fills the title, summary, flag,
 * tag flow and price text. The image widget must be updated before the panel background is built,
 * because the corner choice reads the widget's visibility. A null bean leaves every view
 * unchanged.
 */
package com.ca.jalvabex.android.restaurant.search.views.widgets

import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.RecommendLocalLifePostCardLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.android.restaurant.search.adapter.RecommendLocalLifeTagListAdapter
import com.ca.jalvabex.model.restaurant.search.LocalLifePostDataBean

/**
 * 本地生活帖子样式卡片
 */
class LocalLifePostCardView @kotlin.jvm.JvmOverloads constructor(
    context: android.content.Context,
    attrs: android.util.AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<RecommendLocalLifePostCardLayoutBinding, LocalLifePostDataBean>(
    context,
    attrs,
    defStyleAttr
) {

    override fun initViews() {
    }

    override fun createViewBinding(): RecommendLocalLifePostCardLayoutBinding {
        return RecommendLocalLifePostCardLayoutBinding
            .inflate(android.view.LayoutInflater.from(context), this, true)
    }

    override fun initData(data: LocalLifePostDataBean?) {
        if (data != null) {
            // The tag text is always the same string resource, so the tag label shows whenever the
            // widget itself is shown.
            viewBinding.imageWidget.updateViewWithData(
                LocalLifeImageWidgetModule(
                    data.coverImgUrl,
                    data.imageRatioNum(),
                    context.getString(R.string.restaurant_search_recommend_local_life_tag),
                    data.categoryName
                )
            )
            viewBinding.clBottom.background = shapeDrawable {
                setColor(ContextCompat.getColor(context, R.color.common_color_FFFFFF))
                // The widget hides itself through isVisible = false, which makes it gone. When the
                // image is present, only the bottom corners get 8dp so the panel meets the image
                // flush. When it is gone, all four corners are rounded.
                if (!viewBinding.imageWidget.isGone){
                    setCornerRadii(floatArrayOf(0F, 0F, 0F, 0F, dp2px(8F), dp2px(8F), dp2px(8F), dp2px(8F)))
                } else {
                    setCornerRadius(dp2px(8F))
                }
            }
            viewBinding.tvTitle.text = data.title
            viewBinding.tvSummary.text = data.summaryInfo
            viewBinding.tvSummary.isVisible = data.summaryInfo.isNotNullOrEmptyOrBlank()
            viewBinding.tvFixedFlag.text = data.fixedResourceFlagContent
            viewBinding.tvFixedFlag.isVisible = data.fixedResourceFlagContent.isNotNullOrEmptyOrBlank()
            // filterNotNull drops null entries, while a null list stays null and hides the tag
            // flow.
            initTagListView(data.tagList?.filterNotNull())
            initPriceView(data)
        }
    }

    private fun initPriceView(data: LocalLifePostDataBean) {
        // Price and price mode are set as plain text, with no span styling or visibility toggling.
        viewBinding.tvAmount.text = data.price
        viewBinding.tvPriceMode.text = data.priceMode
    }

    private fun initTagListView(tags: List<String>?) {
        viewBinding.tagFlow.apply {
            // A null or empty list hides the flow, and the adapter is replaced only when there are
            // tags to show.
            if (tags != null && tags.isNotEmpty()) {
                isVisible = true
                setTagFlowAdapter(RecommendLocalLifeTagListAdapter(tags), -1)
            } else {
                isVisible = false
            }
        }
    }
}
