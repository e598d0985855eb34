/*
 * Fills a group-buy commodity card from a RecommendGroupCommodityDataBean: the cover image,
 * product type and merchant distance go to the embedded image widget as a DIAN_PING project, and
 * title, sales and fixed-resource labels are set directly. initPriceView then fills the price row.
 * A null bean changes nothing, so the views keep whatever they last showed.
 */
package com.ca.jalvabex.android.restaurant.search.views.widgets

import android.graphics.Paint
import androidx.core.view.isVisible
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.restaurant.databinding.RecommendLocalLifeGroupCommodityCardLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import com.ca.jalvabex.domain.restaurant.ktx.getSpannableStringPrice
import com.ca.jalvabex.model.restaurant.search.RecommendGroupCommodityDataBean

/**
 * 团购项目样式卡片
 */
class GroupCommodityCardView @kotlin.jvm.JvmOverloads constructor(
    context: android.content.Context,
    attrs: android.util.AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<RecommendLocalLifeGroupCommodityCardLayoutBinding, RecommendGroupCommodityDataBean>(
    context,
    attrs,
    defStyleAttr
) {

    override fun initViews() {
    }

    override fun createViewBinding(): RecommendLocalLifeGroupCommodityCardLayoutBinding {
        // attachToRoot is true, so the inflated layout becomes a child of this card.
        return RecommendLocalLifeGroupCommodityCardLayoutBinding
            .inflate(android.view.LayoutInflater.from(context), this, true)
    }

    override fun initData(data: RecommendGroupCommodityDataBean?) {
        if (data != null) {
            // DIAN_PING makes the image widget stay visible even when coverImage is null or blank,
            // and gives its tag the FF5A05/FE2E13 gradient instead of the other colour pair.
            viewBinding.imageWidget.updateViewWithData(
                LocalLifeImageWidgetModule(
                    data.coverImage,
                    projectName = data.productTypeContent,
                    projectDesc = data.merchantDistance,
                    projectType = LocalLifeImageWidget.DIAN_PING
                )
            )
            viewBinding.tvTitle.text = data.title
            viewBinding.tvSeal.text = data.salesVolumeContent
            // Text is set first and visibility after, so a null or blank value hides the label
            // rather than leaving an empty gap.
            viewBinding.tvSeal.isVisible = data.salesVolumeContent.isNotNullOrEmptyOrBlank()
            viewBinding.tvFixedFlag.text = data.fixedResourceFlagContent
            viewBinding.tvFixedFlag.isVisible = data.fixedResourceFlagContent.isNotNullOrEmptyOrBlank()
            initPriceView(data)
        }
    }

    private fun initPriceView(data: RecommendGroupCommodityDataBean) {
        viewBinding.tvAmount.text = getSpannableStringPrice(data.currencySymbol, data.salePrice, 13, 20)
        // The strike-through added below is never cleared, so this label stays struck through for
        // the life of the view.
        viewBinding.tvOriginalPrice.text = data.originalPrice
        // OR-ing keeps the existing flags on this paint and adds strike-through.
        viewBinding.tvOriginalPrice.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
        // The discount text is shown as given, with no visibility toggle, so an empty value leaves
        // the view in place.
        viewBinding.tvDiscountDegree.text = data.discountDegree
    }
}
