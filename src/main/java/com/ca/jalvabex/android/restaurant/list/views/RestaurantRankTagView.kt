/*
 * Renders one rank tag (an icon, a title, an optional arrow and a tinted rounded background) from
 * a StyleTagsBean, with colors and icon width chosen for three kinds: red-book tag, must-eat tag,
 * or any other. initData hides the whole view when data is null or the title is blank; otherwise
 * it runs updateRankIcon, updateRankDesc and updateRankView in turn. The displayStyle fixed at
 * construction scales the icon and arrow sizes. In SEARCH_COMPACT it also pins the icon to the
 * parent bottom and lets onMeasure set the root height from one text line. A click acts only when
 * isCanClick holds: it opens alertLink through the first FeatureMainProvider found and logs an
 * event for must-eat tags.
 */
package com.ca.jalvabex.android.restaurant.list.views

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.graphics.drawable.DrawableCompat
import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.RestaurantListRankTagViewBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean
import com.ca.jalvabex.domain.providers.FeatureMainProvider
import com.ca.jalvabex.spi.ServiceRegistry
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum
import org.json.JSONObject

class RestaurantRankTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val displayStyle: DisplayStyle = DisplayStyle.LEGACY,
) : KTXSupportConstraintLayout<RestaurantListRankTagViewBinding, StyleTagsBean>(
    context,
    attrs,
    defStyleAttr
) {
    /**
     * imageScale multiplies every dp size of the icon and arrow, so SEARCH_COMPACT gives an icon
     * height of 20 * 0.8 = 16dp.
     */
    enum class DisplayStyle(
        val imageScale: Float,
    ) {
        LEGACY(1f),
        SEARCH_COMPACT(0.8f)
    }

    override fun createViewBinding(): RestaurantListRankTagViewBinding {
        // Passing true attaches the inflated layout to this view at once.
        return RestaurantListRankTagViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun initViews() {
        onNoDoubleClickListener {
            // viewData is read when the click happens, so the click always acts on the most
            // recently bound tag.
            viewData?.let { data ->
                if (data.isCanClick) {
                    // If no provider is registered, firstOrNull yields null and navigation is
                    // skipped, but the click event below is still logged.
                    ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java)
                        .toList().firstOrNull()
                        ?.startLinkSkip(context, data.alertLink)
                    rankTagViewClickEvent(data.isMustEatRankTag)
                }
            }
        }
    }

    override fun initData(data: StyleTagsBean?) {
        // The elvis branch runs both for null data and for a blank title, so an empty tag takes no
        // space in the layout.
        data?.takeIf { it.title.isNotNullOrEmptyOrBlank() }?.let {
            visibility = VISIBLE
            updateRankIcon(it)
            updateRankDesc(it)
            updateRankView(it)
        } ?: let {
            visibility = GONE
        }
    }

    private fun rankTagViewClickEvent(isMustEatRankTag: Boolean?) {
        // Only must-eat tags send an analytics event; a null flag counts as false.
        if (isMustEatRankTag == true) {
            AnalyticsManager.getGrowingIOServer().event(HOME_MUST_EAT_LIST_CLICK, JSONObject().apply {
                put("deviceType", 0)
            })
        }
    }

    private fun updateRankIcon(rankData: StyleTagsBean) {
        val ivRankIcon = viewBinding.ivRankIcon

        if (rankData.leftIcon.isNotNullOrEmptyOrBlank()) {
            ivRankIcon.visibility = VISIBLE
            val rankIconLayoutParams = ivRankIcon.layoutParams
            // The red-book check comes first, so a tag flagged as both red-book and must-eat gets
            // the 64dp width; in SEARCH_COMPACT that is 64 * 0.8 = 51.2dp before truncation to
            // pixels.
            rankIconLayoutParams.width = if (rankData.isRedBookRankTag) {
                dp2px(64 * displayStyle.imageScale).toInt()
            } else if (rankData.isMustEatRankTag) {
                dp2px(54 * displayStyle.imageScale).toInt()
            } else {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }
            rankIconLayoutParams.height = dp2px(20 * displayStyle.imageScale).toInt()
            // The cast requires the icon to sit directly in a ConstraintLayout, or it throws
            // ClassCastException.
            if (displayStyle == DisplayStyle.SEARCH_COMPACT) {
                (rankIconLayoutParams as ConstraintLayout.LayoutParams).bottomToBottom =
                    ConstraintSet.PARENT_ID
            }
            // The params are assigned back so the view picks up the new size and constraint.
            ivRankIcon.layoutParams = rankIconLayoutParams
            ivRankIcon.load(rankData.leftIcon)
        } else {
            ivRankIcon.visibility = GONE
        }
    }

    private fun updateRankDesc(rankData: StyleTagsBean) {
        // One color is chosen here and reused for both the text and the arrow tint, so they always
        // match.
        val rankTextColor = context.getColor(
            if(rankData.isRedBookRankTag) {
                R.color.common_color_4C4C4C
            } else if (rankData.isMustEatRankTag) {
                R.color.common_color_401E70
            } else R.color.common_color_995C0D
        )

        val ivRank = viewBinding.tvRank
        ivRank.text = rankData.title
        ivRank.setTextColor(rankTextColor)
        // Red-book titles use the MIDDLE text style, and all others use NORMAL.
        ivRank.setTextStyleCompat(if (rankData.isRedBookRankTag) TextStyleCompatEnum.MIDDLE else TextStyleCompatEnum.NORMAL)

        val ivRankArrow = viewBinding.ivRankArrow
        if (displayStyle == DisplayStyle.SEARCH_COMPACT) {
            val arrowLayoutParams = ivRankArrow.layoutParams
            // The arrow is made square, 6 * 0.8 = 4.8dp, truncated to whole pixels.
            arrowLayoutParams.width = dp2px(6 * displayStyle.imageScale).toInt()
            arrowLayoutParams.height = arrowLayoutParams.width
            ivRankArrow.layoutParams = arrowLayoutParams
        }

        if (rankData.isCanClick) {
            ivRankArrow.visibility = VISIBLE
            // mutate keeps the tint from changing the drawable state shared with other views that
            // load the same resource.
            val wrappedDrawable = DrawableCompat.wrap(ivRankArrow.drawable).mutate()
            DrawableCompat.setTint(wrappedDrawable, rankTextColor)
            ivRankArrow.setImageDrawable(wrappedDrawable)
        } else {
            ivRankArrow.visibility = GONE
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (displayStyle == DisplayStyle.SEARCH_COMPACT) {
            // Root height follows one line of the rank text, at least 16dp
            viewBinding.apply {
                val fontMetricsInt: Paint.FontMetricsInt = tvRank.paint.fontMetricsInt
                // For example, with ascent -30, descent 8 and no padding, textHeight is 38px,
                // which is then compared with 16dp.
                val textHeight: Int = tvRank.compoundPaddingTop +
                        fontMetricsInt.descent - fontMetricsInt.ascent +
                        tvRank.compoundPaddingBottom
                root.layoutParams.height = kotlin.math.max(dp2px(16), textHeight)
            }
        }
        // The height is written before super.onMeasure runs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    private fun updateRankView(rankData: StyleTagsBean) {
        // The background is rebuilt on every bind, using the same red-book, must-eat, default
        // order as the text color.
        viewBinding.root.background = shapeDrawable {
            setColor(
                context.getColor(
                    if (rankData.isRedBookRankTag) {
                        R.color.common_color_FFF5F5
                    } else if (rankData.isMustEatRankTag) {
                        R.color.common_color_FAF5FF
                    } else R.color.common_color_FFF6E3
                )
            )

            setCornerRadius(
                dp2px(4f)
            )
        }
    }

    companion object {
        const val HOME_MUST_EAT_LIST_CLICK = "HomeMustEatListClick"
        const val REST_LIST_RANKING_TAG_CLICK = "RestListRankingTagClick"
    }
}
