/*
 * Binds each ScorePromotionProductRespDtoListBean to one text view that shows productDescHtml
 * followed by rightDesc as a rounded tag image. To make the tag, an off-screen TextView is
 * measured, laid out and drawn into a bitmap. That bitmap is then set as an image span over the
 * tag's characters. One GradientDrawable is the background for every tag the adapter draws.
 */
package com.ca.jalvabex.customer.app.p_user.integral.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.ItemIntegralExplanationBinding
import com.ca.jalvabex.model.user.ScorePromotionProductRespDtoListBean
import com.chad.library.adapter4.BaseQuickAdapter
import com.jalvabex.ca.common.widgets.imageSpan.CustomBitmapImageSpan
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat

internal class IntegralExplanationAdapter : BaseQuickAdapter<ScorePromotionProductRespDtoListBean, IntegralExplanationAdapter.ViewHolder>() {

    /**
     * Built once per adapter and reused for every tag bitmap: a fill colour, 4dp corners and a
     * 0.5dp stroke.
     */
    private val tagDrawable: GradientDrawable = shapeDrawable {
        setColor(ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_FE3810))
        shape = GradientDrawable.RECTANGLE
        cornerRadius = 4f.dp2px()
        setStroke(
            0.5f.dp2px().toInt(),
            ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_BFFFFFFF)
        )
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemIntegralExplanationBinding.inflate(parent.context.getInflater(), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: ScorePromotionProductRespDtoListBean?) {
        // For a null item the holder is left as it is, so a reused view keeps the text it had
        // before.
        item?.apply item@{
            holder.viewBinding.integralExplanation.apply {
                minHeight = 20.dp2px()
                text = getExplainInfo(holder.itemView.context, this@item.productDescHtml, this@item.rightDesc)
            }
        }
    }

    /**
     * 获取说明文字
     * @param desc String?
     * @param tag String?
     * @return SpannableStringBuilder
     */
    private fun getExplainInfo(context: Context, desc: String?, tag: String?): SpannableStringBuilder {
        var explanation = ""
        // If desc is blank, explanation stays empty and the tag span starts at index 0.
        if (desc.isNotNullOrEmptyOrBlank()) {
            explanation = desc.plus("\u00A0")
        }
        if (tag.isNotNullOrEmptyOrBlank()) {
            val contentToString = explanation.plus(tag)
            val builder = SpannableStringBuilder(contentToString)
            // The image span draws the bitmap in place of the tag's characters. With
            // EXCLUSIVE_INCLUSIVE, text inserted at the span's end becomes part of the span.
            builder.setSpan(
                CustomBitmapImageSpan(context, getTagBitmap(context, tag!!)),
                explanation.length, contentToString.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            return builder
        }
        // With no tag, this returns desc plus the trailing space, or an empty builder when both
        // strings are blank.
        return SpannableStringBuilder(explanation)
    }

    private fun getTagBitmap(context: Context, tag: String): Bitmap {
        val tvTag = TextView(context).apply {
            text = tag
            background = tagDrawable
            textSize = 11f
            setTextColor(ContextCompat.getColor(context, R.color.common_color_FFFFFF))
            includeFontPadding = false
            setPadding(3.dp2px(), 0, 3.dp2px(), 0)
            height = 17.dp2px()
            gravity = Gravity.CENTER_VERTICAL
            // Measuring as UNSPECIFIED lets the width fit the text and padding. The fixed 17dp
            // height sets the measured height. Layout gives the view bounds so draw can render it.
            measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            layout(0, 0, measuredWidth, measuredHeight)
        }
        // The bitmap is exactly the measured size, and draw paints the background and the text
        // into it.
        val bitmap = Bitmap.createBitmap(tvTag.measuredWidth, tvTag.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        tvTag.draw(canvas)
        return bitmap
    }

    inner class ViewHolder(viewBinding: ItemIntegralExplanationBinding) :
        FTQuickViewHolderCompat<ItemIntegralExplanationBinding>(viewBinding)
}
