/*
 * Renders one module tab with a title and an optional tag, and colours both from three inputs:
 * selected or not, festival theme or not, and the item's own text colour. createColorState maps
 * those inputs to a TitleColorState. applyColorState pushes it to the two texts and to the shared
 * tag drawable. updateSelectedState applies a fixed state. updatePageScrolled blends the current
 * tab's state toward the next tab's state as a pager swipe proceeds.
 */
package com.ca.jalvabex.customer.app.main.view.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.color
import ca.jalvabex.common.ktx.inflater
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.ActivityMainV2ModuleItemLayoutBinding
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum

class MainModuleMagicTitleView @JvmOverloads constructor(
    context: Context,
    private val isFestivalThemeProvider: () -> Boolean,
    private val festivalColorProvider: () -> Int?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    KTXSupportConstraintLayout<ActivityMainV2ModuleItemLayoutBinding, MainModuleTabItem>(
        context, attrs, defStyleAttr
    ) {

    /**
     * One drawable is reused as the tag background, so applyColorState can recolour it in place
     * without assigning it again.
     */
    private val tagBackgroundDrawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = dp2px(4f).toFloat()
    }

    override fun createViewBinding(): ActivityMainV2ModuleItemLayoutBinding {
        return ActivityMainV2ModuleItemLayoutBinding.inflate(
            context.inflater, this, true
        )
    }

    override fun initViews() {

    }

    override fun initData(data: MainModuleTabItem?) {
        // A null item leaves the title, the tag and their visibility unchanged.
        data ?: return
        viewBinding.tvModuleTabTitle.text = data.title
        viewBinding.tvModuleTabTag.apply {
            // The tag appears only when the cached language is Chinese and the subtitle has
            // non-blank text. Otherwise it is hidden, and its old text is kept.
            isVisible = InternationalLanguageManager.getInstance()
                .isCachedChineseLanguage(context) && data.subTitle.isNotNullOrEmptyOrBlank()
            if (isVisible) {
                text = data.subTitle
                background = tagBackgroundDrawable
            }
        }
    }

    /**
     * Bold when selected, middle weight otherwise. The festival flag is read from the provider at
     * the moment of the call.
     */
    fun updateSelectedState(selected: Boolean) {
        viewBinding.tvModuleTabTitle.setTextStyleCompat(
            if (selected) TextStyleCompatEnum.BOLD else TextStyleCompatEnum.MIDDLE
        )
        applyColorState(
            createColorState(
                selected,
                isFestivalThemeProvider()
            )
        )
    }

    fun updatePageScrolled(
        currentSelected: Boolean,
        nextSelected: Boolean,
        currentIsFestivalTheme: Boolean,
        nextIsFestivalTheme: Boolean,
        positionOffset: Float
    ) {
        // The offset is clamped, so out-of-range values cannot overshoot either end state. For
        // example, 0.25 blends each channel 75% current and 25% target, so a channel going from
        // 255 to 0 becomes 191.25.
        val progress = positionOffset.coerceIn(0f, 1f)
        val currentState = createColorState(currentSelected, currentIsFestivalTheme)
        val targetState = createColorState(nextSelected, nextIsFestivalTheme)
        applyColorState(
            TitleColorState(
                titleTextColor = ColorUtils.blendARGB(
                    currentState.titleTextColor,
                    targetState.titleTextColor,
                    progress
                ),
                tagTextColor = ColorUtils.blendARGB(
                    currentState.tagTextColor,
                    targetState.tagTextColor,
                    progress
                ),
                tagBackgroundColor = ColorUtils.blendARGB(
                    currentState.tagBackgroundColor,
                    targetState.tagBackgroundColor,
                    progress
                )
            )
        )
    }

    /**
     * Reads viewData, so the colours depend on the item last bound to this view.
     */
    private fun createColorState(isSelected: Boolean, isFestivalTheme: Boolean): TitleColorState {
        val normalTextColor = viewData?.textColor
        return TitleColorState(
            titleTextColor = when {
                // The festival theme overrides the item's text colour for the title.
                isFestivalTheme -> ContextCompat.getColor(
                    context,
                    if (isSelected) {
                        R.color.common_color_FFFFFF
                    } else {
                        R.color.common_color_CCFFFFFF
                    }
                )

                // The item's textColor is passed to the color helper together with
                // R.color.common_color_12BABA.
                isSelected -> normalTextColor.color(
                    context,
                    R.color.common_color_12BABA
                )

                else -> ContextCompat.getColor(context, R.color.common_color_2F3232)
            },
            tagTextColor = when {
                isFestivalTheme -> {
                    // A null from the festival provider falls back to R.color.common_color_F4162B.
                    val baseColor = festivalColorProvider()
                        ?: ContextCompat.getColor(context, R.color.common_color_F4162B)
                    // Unselected tags keep the same hue at alpha 179 of 255, which is about 70%
                    // opacity.
                    if (isSelected) baseColor else ColorUtils.setAlphaComponent(baseColor, 179)
                }

                else -> ContextCompat.getColor(context, R.color.common_color_FFFFFF)
            },
            tagBackgroundColor = when {
                isFestivalTheme -> ContextCompat.getColor(
                    context,
                    if (isSelected) {
                        R.color.common_color_FFFFFF
                    } else {
                        R.color.common_color_B3FFFFFF
                    }
                )

                else -> ColorUtils.setAlphaComponent(
                    normalTextColor.color(context, R.color.common_color_FE2340),
                    191
                )
            }
        )
    }

    /**
     * Recolouring the drawable updates the visible tag because initData assigned this same
     * drawable as its background.
     */
    private fun applyColorState(colorState: TitleColorState) {
        viewBinding.tvModuleTabTitle.setTextColor(colorState.titleTextColor)
        viewBinding.tvModuleTabTag.setTextColor(colorState.tagTextColor)
        tagBackgroundDrawable.setColor(colorState.tagBackgroundColor)
    }

    private data class TitleColorState(
        val titleTextColor: Int,
        val tagTextColor: Int,
        val tagBackgroundColor: Int
    )
}
