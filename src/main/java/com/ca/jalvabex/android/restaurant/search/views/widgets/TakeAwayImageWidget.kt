/*
 * Shows a take-away listing image with a shipping-description label and a promotion flag drawn
 * over it. The base layout gets its binding from createViewBinding, then passes a
 * TakeAwayImageWidgetModule to initData. That method loads the photo thumbnail and hands the
 * module's fields to the two private helpers, which set each label's text and visibility. The
 * promotion flag's background is fixed once in the init block. The shipping label's text style,
 * color and background are set again on every initData call because they depend on whether
 * shipping is free.
 */
package com.ca.jalvabex.android.restaurant.search.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.RecommendTakeAwayImageLayoutBinding
import ca.jalvabex.android.widgets.image.glide.compat.requestOptionBuilder
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.image.getRecommendDiversionRequestOptions
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum
import org.jetbrains.anko.textColor

class TakeAwayImageWidget @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<RecommendTakeAwayImageLayoutBinding, TakeAwayImageWidgetModule>(
        context, attrs, defStyleAttr
) {
    init {
        // Only the promotion flag's background is set here, because it does not depend on the
        // data; the shipping label's background is chosen later in initShippingView.
        viewBinding.tvPromotionFlag.background = shapeDrawable {
            color = ContextCompat.getColor(context, R.color.common_color_1A000000)
            // The eight values are two radii per corner, so two diagonally opposite corners are
            // rounded by 6dp and the other two stay square.
            cornerRadii =
                    floatArrayOf(
                            6F.dp2px(),
                            6F.dp2px(),
                            0F,
                            0F,
                            6F.dp2px(),
                            6F.dp2px(),
                            0F.dp2px(),
                            0F.dp2px()
                    )
        }
    }

    /**
     * The layout is inflated with this widget as its parent, so its views go straight into this
     * ConstraintLayout.
     */
    override fun createViewBinding(): RecommendTakeAwayImageLayoutBinding = RecommendTakeAwayImageLayoutBinding
            .inflate(LayoutInflater.from(context), this)

    override fun initViews() {}

    override fun initData(data: TakeAwayImageWidgetModule?) {
        // A null module changes nothing, so the widget keeps whatever image and labels it showed
        // before.
        data?.run {
            // The thumbnail request uses the shared recommend request options through the builder.
            viewBinding.ivImage.loadThumbnail(
                    this.photoUrl,
                    options = requestOptionBuilder {
                        applyOptions(getRecommendDiversionRequestOptions())
                    }.build()
            )
            // 初始化配送信息
            initShippingView(
                    this.displayShipping,
                    this.isShippingFree
            )
            // 初始化促销标签
            initPromotionView(this.promoteType)
        }


    }

    // 初始化配送信息
    private fun initShippingView(displayShipping: String?, isShippingFree: Boolean) {
        viewBinding.tvShippingDesc.text = displayShipping
        // The text is set first, but the label is hidden when that text is null, empty or blank.
        // The style below is still applied either way.
        viewBinding.tvShippingDesc.visibility =
                if (isNotNullOrEmptyOrBlank(displayShipping)) View.VISIBLE else View.GONE
        // 是否是免运费
        if (isShippingFree) {
            // The two branches differ only in text style, text color and fill color. The corner
            // radii are the same in both.
            viewBinding.tvShippingDesc.setTextStyleCompat(TextStyleCompatEnum.MIDDLE)
            viewBinding.tvShippingDesc.textColor =
                    ContextCompat.getColor(context, R.color.common_color_FE3810)
            viewBinding.tvShippingDesc.background = shapeDrawable {
                color = ContextCompat.getColor(context, R.color.common_color_F1F1F1)
                cornerRadii = floatArrayOf(0F, 0F, 8F.dp2px(), 8F.dp2px(), 0F, 0F, 8F.dp2px(), 8F.dp2px())
            }
        } else {
            viewBinding.tvShippingDesc.setTextStyleCompat(TextStyleCompatEnum.NORMAL)
            viewBinding.tvShippingDesc.textColor =
                    ContextCompat.getColor(context, R.color.common_color_FFFFFF)
            viewBinding.tvShippingDesc.background = shapeDrawable {
                color = ContextCompat.getColor(context, R.color.common_color_80000000)
                cornerRadii = floatArrayOf(0F, 0F, 8F.dp2px(), 8F.dp2px(), 0F, 0F, 8F.dp2px(), 8F.dp2px())
            }
        }
    }

    // 初始化促销标签
    private fun initPromotionView(promoteType: String?) {
        // The promotion flag uses the same hide rule as the shipping label: it is gone when
        // promoteType is null or blank.
        viewBinding.tvPromotionFlag.text = promoteType
        viewBinding.tvPromotionFlag.visibility =
                if (isNotNullOrEmptyOrBlank(promoteType)) View.VISIBLE else View.GONE
    }
}
