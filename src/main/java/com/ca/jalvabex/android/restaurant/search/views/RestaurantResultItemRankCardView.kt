/*
 * Shows a simpler ranking card with no click action. initViews pads it by 2dp, gives it a rounded
 * top-to-bottom gradient background and sets the divider icon. initData hides the card unless
 * ranking, list name and description are all non-blank. Otherwise it passes the ranking to
 * rankingView and fills the name and description.
 */
package com.ca.jalvabex.android.restaurant.search.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet

import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.view.isVisible

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.RestaurantResultItemRankCardViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.iconfont.IconFonts
import ca.jalvabex.common.ui.iconfont.build

@SuppressLint("ViewConstructor")
internal class RestaurantResultItemRankCardView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<RestaurantResultItemRankCardViewLayoutBinding, RestaurantResultItemRankCardViewData>(
    context,
    attributeSet,
    defStyleAttr
) {
    override fun createViewBinding(): RestaurantResultItemRankCardViewLayoutBinding {
        return RestaurantResultItemRankCardViewLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        // The 2dp inset keeps the content off the rounded 7dp edge of the gradient background.
        val padding = dp2px(2)
        this.setPadding(padding, padding, padding, padding)
        background = shapeDrawable {
            cornerRadius = dp2px(7f)
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(
                ContextCompat.getColor(context, R.color.common_color_FFEBC1),
                ContextCompat.getColor(context, R.color.common_color_00FFF6E3)
            )
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
            shape = GradientDrawable.RECTANGLE
        }

        // The divider is an icon-font glyph wrapped in spanned text, so it is set once here and
        // not per item.
        viewBinding.tvRankingDivider.text = buildSpannedString {
            append(IconFonts.RANKING_DIVIDER.build())
        }
    }

    override fun initData(data: RestaurantResultItemRankCardViewData?) {
        val validData = data.takeIf {
            it?.ranking.isNotNullOrEmptyOrBlank() && it?.listName.isNotNullOrEmptyOrBlank() && it?.desc.isNotNullOrEmptyOrBlank()
        }

        isVisible = validData != null

        // With invalid data the old texts stay in place, but the card is already hidden by the
        // line above.
        validData?.let {
            // The `!!` relies on the takeIf check having already rejected a null ranking.
            viewBinding.rankingView.updateViewWithData(it.ranking!!)
            viewBinding.tvRankingName.text = it.listName
            viewBinding.tvRankingDesc.text = it.desc
        }
    }
}
