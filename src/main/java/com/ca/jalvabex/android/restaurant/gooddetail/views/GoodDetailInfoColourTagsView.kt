/*
 * Shows a row of colored tags and hides itself when the list is null or empty. initViews gives the
 * mask layer a left-to-right linear gradient between two color resources. initData fills the tag
 * row through GoodDetailInfoColourTagsAdapter and spaces the tags with a transparent divider.
 */
package com.ca.jalvabex.android.restaurant.gooddetail.views

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.GoodDetailInfoColourTagsViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean

/**
 * 说明: 商品详情页面的 "彩色标签"
 */
class GoodDetailInfoColourTagsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    KTXSupportConstraintLayout<GoodDetailInfoColourTagsViewLayoutBinding, List<StyleTagsBean>>(
        context,
        attrs
    ) {

    override fun createViewBinding(): GoodDetailInfoColourTagsViewLayoutBinding {

        val from = LayoutInflater.from(context)
        return GoodDetailInfoColourTagsViewLayoutBinding.inflate(from, this)
    }

    override fun initViews() {

        viewBinding.vColourTagsMaskLayer.background = shapeDrawable {

            val listOf = intArrayOf(
                ContextCompat.getColor(context, R.color.common_color_00FFFFFF),
                ContextCompat.getColor(context, R.color.common_color_FFFFFF)
            )

            colors = listOf
            gradientType = GradientDrawable.LINEAR_GRADIENT
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
        }
    }

    override fun initData(data: List<StyleTagsBean>?) {

        val isEmpty = data?.isEmpty()
        // isEmpty is null for null data and true for an empty list, and both fail the != false
        // test and hide the view.
        if (isEmpty != false) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE
        viewBinding.vColourTagsView.apply {

            // Dividers appear only between items, so n tags get n - 1 gaps and none at the ends;
            // three tags give two 4dp gaps.
            setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE)
            adapter = GoodDetailInfoColourTagsAdapter(data)
            dividerDrawable = shapeDrawable {
                // With a width of 4dp and a height of 0, the divider only adds horizontal spacing.
                setSize(4.dp2px(), 0)
                color = context.getCompatColor(android.R.color.transparent)
            }
        }
    }
}
