package com.ca.jalvabex.android.restaurant.search.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.RecommendTakeAwayMerchantCardLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.model.restaurant.search.RecommendMerchantModule

/**
 * The restaurant card of the recommendation waterfall (TAKE_AWAY_MERCHANT_CARD): the photo with its
 * promotion tag, then the name, information, rank and propagate tags and labels sections of the
 * restaurant lists, each bound from RecommendMerchantModule. Same white card as the goods card
 * beside it (TakeAwayProductCardView).
 */
class TakeAwayMerchantCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<RecommendTakeAwayMerchantCardLayoutBinding, RecommendMerchantModule>(
    context, attrs, defStyleAttr
) {

    override fun createViewBinding(): RecommendTakeAwayMerchantCardLayoutBinding {
        return RecommendTakeAwayMerchantCardLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun initViews() {
        viewBinding.root.background = shapeDrawable {
            setColor(ContextCompat.getColor(context, R.color.common_color_FFFFFF))
            setCornerRadii(
                floatArrayOf(
                    dp2px(10f), dp2px(10f), dp2px(10f), dp2px(10f),
                    dp2px(8f), dp2px(8f), dp2px(8f), dp2px(8f)
                )
            )
        }
    }

    /**
     * A null module leaves whatever was bound before on screen. The shipping text stays with the
     * information section, so the photo shows only the promotion tag.
     */
    override fun initData(data: RecommendMerchantModule?) {
        if (data == null) return
        viewBinding.apply {
            imageWidget.updateViewWithData(TakeAwayImageWidgetModule(data.photoUrl, data.promoteType, null, false))
            nameView.updateViewWithData(data.nameModule)
            informationView.updateViewWithData(data.informationModule)
            rankAndPropagateView.updateViewWithData(data.styleTagsList)
            labelsView.updateViewWithData(data.labelsModule)
        }
    }
}
