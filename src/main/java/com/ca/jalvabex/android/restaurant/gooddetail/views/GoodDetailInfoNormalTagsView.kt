/*
 * Renders a list of style tags as one line of text: a grey recommendation label, an em space, then
 * the tag titles joined by a separator that depends on the language. Data comes in only through
 * initData, which writes into the binding made by createViewBinding. The view hides itself
 * whenever there is nothing to show.
 */
package com.ca.jalvabex.android.restaurant.gooddetail.views

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.GoodDetailInfoNormalTagsViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getCompatColor

import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean

/**
 * @description 普通的tags
 */
class GoodDetailInfoNormalTagsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    KTXSupportConstraintLayout<GoodDetailInfoNormalTagsViewLayoutBinding, List<StyleTagsBean>>(context, attrs) {

    /**
     * Inflates the layout with this view passed as the parent; initData reads tvNormalTagsContent
     * from the binding returned here.
     */
    override fun createViewBinding(): GoodDetailInfoNormalTagsViewLayoutBinding {
        return GoodDetailInfoNormalTagsViewLayoutBinding.inflate(
            LayoutInflater.from(context), this
        )
    }

    /**
     * Nothing to set up here, because all content is written in initData.
     */
    override fun initViews() {
    }

    /**
     * Hides the view for a null or empty list, or when the joined titles are blank. Otherwise it
     * shows the view and puts a grey label
     * in front of the joined tag titles.
     */
    override fun initData(data: List<StyleTagsBean>?) {
        data?.takeIf { it.isNotEmpty() }?.also { tags ->
            visibility = VISIBLE
            val divider = if (
                InternationalLanguageManager.getInstance()
                    .isCachedChineseLanguage(context)
            ) {
                "\u00a0"
            } else {
                "\u00a0\u4e28\u00a0"
            }
            // A null title becomes an empty string, so its separators still appear in the joined
            // text.
            val joinTagsStr = tags.joinToString(separator = divider) {
                it.title ?: ""
            }
            // If the joined text is empty or blank, the view is hidden.
            if (joinTagsStr.isNotNullOrEmptyOrBlank()) {
                // Wrapping the builder in SpannedString gives the TextView a fixed copy that still
                // carries the color span.
                viewBinding.tvNormalTagsContent.text = SpannedString(SpannableStringBuilder()
                    .apply {
                        val colorSpan =
                            ForegroundColorSpan(context.getCompatColor(R.color.common_color_8F9494))
                        // The builder is empty at this point, so start is 0, and the span covers
                        // exactly the label text appended next.
                        val start = length
                        append(
                            context.getString(R.string.good_detail_recommend)
                        )
                        // The exclusive end keeps text appended after the label (the em space and
                        // the tags) in the default color.
                        setSpan(
                            colorSpan,
                            start,
                            length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )

                        // An em space separates the grey label from the tag titles.
                        append("\u2003")

                        append(joinTagsStr)
                    })
            } else {
                visibility = GONE
            }
        } ?: kotlin.run {
            visibility = GONE
        }
    }
}
