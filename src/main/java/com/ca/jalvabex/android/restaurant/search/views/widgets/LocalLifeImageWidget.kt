/*
 * Draws the image part of a local-life recommendation card: a cover image sized by a height ratio,
 * a gradient project tag and a description pill. initData first decides visibility from
 * projectType and returns early on every hiding path. Only when the widget is shown does it call
 * loadImage and then initProjectTypeView. A hidden widget therefore keeps its previous image and
 * labels until the next visible bind.
 */
package com.ca.jalvabex.android.restaurant.search.views.widgets

import android.graphics.drawable.GradientDrawable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.RecommendLocalLifeImageLayoutBinding
import ca.jalvabex.android.widgets.image.glide.compat.requestOptionBuilder
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.image.recommendDiversionRectangleRequestOptions
import ca.jalvabex.common.ui.image.recommendDiversionRequestOptions

/**
 * 本地生活推荐卡片图片控件
 */
class LocalLifeImageWidget @kotlin.jvm.JvmOverloads constructor(
    context: android.content.Context,
    attrs: android.util.AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<RecommendLocalLifeImageLayoutBinding, LocalLifeImageWidgetModule>(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * initData compares projectType against these values, and any other value hides the whole
     * widget.
     */
    companion object {
        // 正常本地生活项目卡片
        const val LOCAL_LIFE = 0

        // 点评卡片
        const val DIAN_PING = 1
    }

    override fun initViews() {
    }

    override fun createViewBinding(): RecommendLocalLifeImageLayoutBinding {
        // The inflated layout is placed under this widget as its parent.
        return RecommendLocalLifeImageLayoutBinding.inflate(android.view.LayoutInflater.from(context), this)
    }

    override fun initData(data: LocalLifeImageWidgetModule?) {
        // A null module hides the widget without touching its children.
        if (data == null) {
            isVisible = false
            return
        }
        when(data.projectType) {
            LOCAL_LIFE -> {
                // For LOCAL_LIFE a missing image hides the whole widget. The return also skips the
                // tag and description update.
                if (data.imgUrl.isNullOrBlank()) {
                    isVisible = false
                    return
                } else {
                    isVisible = true
                    loadImage(data.imgUrl, data.imageRatioNum)
                }
            }

            // DIAN_PING shows the widget and calls loadThumbnail even when imgUrl is null or
            // blank.
            DIAN_PING -> {
                isVisible = true
                loadImage(data.imgUrl, data.imageRatioNum)
            }

            else -> {
                isVisible = false
                return
            }
        }
        // This is reached only on the two visible paths, so labels are refreshed only when the
        // widget is shown.
        initProjectTypeView(data.projectName, data.projectDesc, data.projectType)
    }

    /**
     * 设置图片
     */
    private fun loadImage(imgUrl: String?, imageRatioNum: Double) {
        // The cast requires ivImage's parent to be a ConstraintLayout. Otherwise it throws
        // ClassCastException.
        val params = viewBinding.ivImage.layoutParams as ConstraintLayout.LayoutParams
        // The ratio is width:height, so 1.5 gives "1:1.5" and an image 1.5 times taller than wide,
        // while 1.0 gives a square.
        params.dimensionRatio = "1:${imageRatioNum}"
        // Assigning the params back makes the view request a new layout with the new ratio.
        viewBinding.ivImage.layoutParams = params
        viewBinding.ivImage.loadThumbnail(
            imgUrl,
            options = requestOptionBuilder {
                // A ratio above 1 (taller than wide) selects the rectangle options. A ratio of
                // exactly 1 or less selects the default options.
                applyOptions(if (imageRatioNum > 1) recommendDiversionRectangleRequestOptions else recommendDiversionRequestOptions)
            }.build()
        )
    }

    /**
     * 设置项目标签和text
     */
    private fun initProjectTypeView(projectName: String?, projectDesc: String?, projectType: Int) {
        // A fresh drawable is built on every bind, so the tag colours always follow the current
        // projectType.
        viewBinding.tvProject.background = shapeDrawable {
            setColors(if (projectType == DIAN_PING) intArrayOf(ContextCompat.getColor(context, R.color.common_color_FF5A05), ContextCompat.getColor(context, R.color.common_color_FE2E13)) else intArrayOf(ContextCompat.getColor(context, R.color.common_color_51B3F7), ContextCompat.getColor(context, R.color.common_color_28A1F5)))
            gradientType = GradientDrawable.LINEAR_GRADIENT
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
        }
        viewBinding.tvProject.text = projectName
        viewBinding.tvProject.isVisible = projectName.isNotNullOrEmptyOrBlank()
        viewBinding.tvProjectDesc.text = projectDesc
        viewBinding.tvProjectDesc.background = shapeDrawable {
            setColor(ContextCompat.getColor(context, R.color.common_color_80000000))
            // GradientDrawable radii run top-left, top-right, bottom-right, bottom-left as x/y
            // pairs. Only the right-hand corners get 20dp, so the pill is square on its left edge.
            setCornerRadii(floatArrayOf(0F, 0F, dp2px(20F), dp2px(20F), dp2px(20F), dp2px(20F), 0F, 0F))
        }
        viewBinding.tvProjectDesc.isVisible = projectDesc.isNotNullOrEmptyOrBlank()
    }

}
