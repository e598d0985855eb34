/*
 * Single publicize tag chip for the rank list: it shows a StyleTagsBean title on a light rounded
 * background and puts a small points icon before the title when the tag is a point tag. initData
 * hides the view unless the title has text, then initNormalTagView builds the text and applies the
 * styling on every bind.
 */
package com.ca.jalvabex.android.restaurant.list.views

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.restaurant.R
import com.ca.jalvabex.customer.databinding.RestaurantListTagItemLayoutChBinding
import ca.jalvabex.android.widgets.imageSpan.CustomImageSpan
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.shapeDrawable

internal class RestaurantRankPublicizeTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<RestaurantListTagItemLayoutChBinding, RestaurantRankPublicizeTagViewData>(
    context,
    attrs,
    defStyleAttr
) {

    private val normalBgDrawable = shapeDrawable {
        color = context.getColor(R.color.common_color_FFF2E9)
        cornerRadius = 4f.dp2px()
    }

    /**
     * Built once per view and reused on every bind. This is the drawable that initNormalTagView
     * applies.
     */
    private val normalBgDrawableV2 = shapeDrawable {
        color = context.getColor(R.color.common_color_FEF5EB)
        cornerRadius = 4f.dp2px()
    }

    override fun createViewBinding(): RestaurantListTagItemLayoutChBinding {
        return RestaurantListTagItemLayoutChBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun initViews() {
    }

    override fun initData(data: RestaurantRankPublicizeTagViewData?) {
        data?.takeIf {
            // A null bean or a blank title hides the chip with GONE.
            it.styleTagsBean?.title.isNotNullOrEmptyOrBlank()
        }?.apply {
            visibility = View.VISIBLE
            initNormalTagView(this)
        } ?: kotlin.run {
            visibility = View.GONE
        }
    }

    private fun initNormalTagView(data: RestaurantRankPublicizeTagViewData) {
        if (data.styleTagsBean.isPointTag) {
            // The em space at index 0 is a placeholder. The image span below covers exactly range
            // 0..1, so the 10dp icon, with a 2dp start margin, is drawn in its place ahead of the
            // title.
            val spannableString = SpannableString("\u2003${data.styleTagsBean.title}")
            spannableString.setSpan(
                CustomImageSpan(
                    context = context,
                    resourceId = R.drawable.common_icon_integral_money,
                    width = 10.dp2px(),
                    height = 10.dp2px(),
                    marginStart = 2.dp2px()
                ),
                0,
                1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            viewBinding.tagView.text = spannableString
        } else {
            viewBinding.tagView.text = data.styleTagsBean.title
        }
        // The background and text colour are set in both branches, so a recycled chip looks the
        // same whichever kind of tag it last showed.
        viewBinding.root.background = normalBgDrawableV2
        viewBinding.tagView.setTextColor(ContextCompat.getColor(context, R.color.common_color_FF6200))
    }
}
