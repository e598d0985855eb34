/*
 * Builds a compact VIP renewal banner: a row with a left-to-right gradient background, a title led
 * by an inline VIP badge, an optional subtitle, and a gradient button label. initViews sets the
 * fixed styling (padding, minimum height, the two gradients). initData shows or hides the whole
 * view depending on whether a model is present, and delegates to bindData. bindData fills the
 * three text views, and getVipRenewInfo builds the badge-prefixed title as spanned text.
 */
package com.ca.jalvabex.android.restaurant.detail.view.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.MiniShopCartVipRenewViewBinding
import ca.jalvabex.android.widgets.imageSpan.CustomImageSpan
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.model.home.VipRenewComponentModel

import org.jetbrains.anko.verticalPadding

class MiniShopCartVipRenewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : KTXSupportConstraintLayout<MiniShopCartVipRenewViewBinding, VipRenewComponentModel>(
    context,
    attrs
) {
    override fun createViewBinding(): MiniShopCartVipRenewViewBinding {
        return MiniShopCartVipRenewViewBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        // The anko verticalPadding property sets top and bottom padding together; left and right
        // padding are left unchanged.
        verticalPadding = dp2px(7)
        minHeight = dp2px(36)

        // The root background has no corner radius, so the banner keeps square corners; only the
        // button below is rounded.
        viewBinding.root.background = shapeDrawable {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(
                ContextCompat.getColor(context, R.color.common_color_FFEAF0),
                ContextCompat.getColor(context, R.color.common_color_FDF4EA)
            )
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
        }
        viewBinding.tvVipRenewSure.background = shapeDrawable {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(
                ContextCompat.getColor(context, R.color.common_color_E69437),
                ContextCompat.getColor(context, R.color.common_color_B86E25)
            )
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            shape = GradientDrawable.RECTANGLE
            cornerRadius = dp2px(4f)
        }
    }

    /**
     * A null model hides the entire view. Any non-null model sets it visible first, so a view
     * hidden by an earlier null call reappears when data arrives again.
     */
    override fun initData(data: VipRenewComponentModel?) {
        data?.let {
            isVisible = true

            bindData(data)
        } ?: kotlin.run {
            isVisible = false
        }
    }

    private fun bindData(data: VipRenewComponentModel) {
        viewBinding.tvVipRenewTitle.text = getVipRenewInfo(data.title)

        viewBinding.tvVipRenewDesc.apply {
            // A null, empty or blank subtitle hides the description view instead of leaving an
            // empty line in the layout.
            if (data.subTitle.isNotNullOrEmptyOrBlank()) {
                isVisible = true
                text = data.subTitle.getFTHtmlFormatValue()
            } else {
                isVisible = false
            }
        }
        // The button label is assigned as plain text, without the HTML formatting applied to the
        // title and subtitle.
        viewBinding.tvVipRenewSure.text = data.btnTitle
    }

    private fun getVipRenewInfo(title: String?): SpannedString {
        val builder = SpannableStringBuilder()
        //vip logo padding
        builder.append("\u2002")
        builder.append(title.getFTHtmlFormatValue())
        builder.setSpan(
            CustomImageSpan(
                context,
                R.drawable.common_icon_vip_label,
                dp2px(22),
                dp2px(14),
                null,
                dp2px(4)//logo的左右留白
            ),
            0,
            1,
            SpannedString.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Copying the builder into a SpannedString gives the TextView immutable text that keeps
        // the image span.
        return SpannedString(builder)
    }
}
