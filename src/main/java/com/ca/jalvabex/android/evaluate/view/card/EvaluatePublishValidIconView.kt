/*
 * Draws one reward badge for the validation dialog: a centred, vertically stacked card 98dp wide,
 * with a rounded icon and an HTML-formatted description. initViews sets the layout and two
 * backgrounds with 16dp corners once, and initData swaps the icon and the text from an
 * EvaluateSaveValidIconsModel.
 */
package com.ca.jalvabex.android.evaluate.view.card

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.DialogEvaluateValidIconsLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayout
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.model.order.detail.EvaluateSaveValidIconsModel

class EvaluatePublishValidIconView @JvmOverloads constructor(
    context : Context,
    attrs : AttributeSet? = null,
    defStyleAttr : Int = 0
) : KTXSupportLinearLayout<DialogEvaluateValidIconsLayoutBinding, EvaluateSaveValidIconsModel>(
    context,
    attrs,
    defStyleAttr
){
    override fun createViewBinding() = DialogEvaluateValidIconsLayoutBinding.inflate(getInflater(context), this)


    override fun initViews() {
        orientation = LinearLayoutCompat.VERTICAL
        gravity = Gravity.CENTER
        // Set here because EvaluatePublishValidTipDialog adds this view with addView and no
        // params, so this 98dp width is the one the icon row uses.
        layoutParams = ViewGroup.LayoutParams(98.dp2px(), ViewGroup.LayoutParams.WRAP_CONTENT)
        background = shapeDrawable {
            setColor(ContextCompat.getColor(context, R.color.common_color_FEF5E5))
            setCornerRadius(16f.dp2px())
        }

        viewBinding.ivIcon.background = shapeDrawable {
            setColor(ContextCompat.getColor(context, R.color.common_color_FFFAF5))
            setCornerRadius(16f.dp2px())
        }
    }

    override fun initData(data: EvaluateSaveValidIconsModel?) {
        // Null data leaves the icon and text as they were; isPlatformScore chooses the mili icon,
        // otherwise the coin icon is shown.
        data?.run {
            viewBinding.apply {
                ivIcon.run {
                    setImageResource(if (isPlatformScore) R.drawable.evaluate_publish_valid_mili_icon else R.drawable.coupon_ic_coin)
                }
                tvDesc.text = content.getFTHtmlFormatValue()
            }
        }
    }
}
