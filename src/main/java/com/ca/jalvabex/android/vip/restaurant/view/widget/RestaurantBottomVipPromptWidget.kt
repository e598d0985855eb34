/*
 * Shows a one-line prompt strip with a VIP badge and an "open" button, but only for signed-in
 * users who have non-blank prompt text. createViewBinding inflates the layout into this view, and
 * initViews sets the strip's padding and backgrounds. initData then decides whether the whole
 * widget is shown.
 */
package com.ca.jalvabex.android.vip.restaurant.view.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.GradientDrawable.RECTANGLE
import android.util.AttributeSet
import androidx.core.view.isVisible
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.login.databinding.MemberRestaurantBottomPromptWidgetLayoutBinding
import ca.jalvabex.common.R
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.iconfont.IconFonts
import ca.jalvabex.common.ui.iconfont.build
import ca.jalvabex.common.utils.UserInfoHolder

class RestaurantBottomVipPromptWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<MemberRestaurantBottomPromptWidgetLayoutBinding, String>(
    context, attrs, defStyleAttr
) {
    override fun createViewBinding(): MemberRestaurantBottomPromptWidgetLayoutBinding {
        return MemberRestaurantBottomPromptWidgetLayoutBinding.inflate(getInflater(context), this)
    }

    override fun initViews() {
        // Padding is asymmetric (12dp left, 10dp right, 6dp top and bottom), so the prompt text
        // sits slightly further from the left edge than the button does from the right.
        setPadding(dp2px(12), dp2px(6), dp2px(10), dp2px(6))
        background = shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            // The eight values are x/y radius pairs in GradientDrawable's order: top-left,
            // top-right, bottom-right, bottom-left. Only the top corners get 10dp, so the strip is
            // rounded on top and square where it meets the bottom edge.
            cornerRadii = floatArrayOf(
                dp2px(10f), dp2px(10f),
                dp2px(10f), dp2px(10f),
                dp2px(0f), dp2px(0f),
                dp2px(0f), dp2px(0f)
            )

            color = context.getColor(R.color.common_color_FFF8E2)
        }

        viewBinding.itvVip.apply {
            text = IconFonts.VIP.build(size = 9)
            background = shapeDrawable {
                shape = RECTANGLE
                cornerRadius = dp2px(4f)
                // The two colors make a gradient from the first entry to the second, not a solid
                // fill.
                colors = intArrayOf(
                    context.getColor(R.color.common_color_2F2A25),
                    context.getColor(R.color.common_color_13110F)
                )
            }
        }

        viewBinding.llOpen.apply {
            background = shapeDrawable {
                shape = RECTANGLE
                cornerRadius = dp2px(9f)
                colors = intArrayOf(
                    context.getColor(R.color.common_color_E8AD6A),
                    context.getColor(R.color.common_color_C07F3B)
                )
            }
        }
    }

    override fun initData(data: String?) {
        // The explicit null check comes first so that data is smart-cast to non-null for the
        // formatting call below. A blank value such as "  " fails the second test, and a
        // signed-out user fails the third; either one hides the widget.
        if (data == null
            || !data.isNotNullOrEmptyOrBlank()
            || !UserInfoHolder.getmInstance().isLogin()
        ) {
            // The view is hidden and returns early, so the prompt keeps whatever text it showed
            // before.
            isVisible = false
            return
        }

        isVisible = true
        // The text passes through the HTML formatting helper, so markup in the string is rendered
        // rather than shown literally.
        viewBinding.tvPrompt.text = data.getFTHtmlFormatValue()
    }
}
