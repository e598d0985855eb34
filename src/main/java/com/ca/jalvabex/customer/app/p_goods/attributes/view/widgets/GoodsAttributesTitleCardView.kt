/*
 * A title card that shows a title and an optional explanation box, and passes close-icon taps to
 * one registered listener. createViewBinding inflates the layout into this view. initViews wires
 * the close tap and paints the explanation box's rounded background. initData fills the texts from
 * a GoodsAttributesTitleCardViewModule. The listener field is the only state shared between the
 * setter and the click handler, and it is read at tap time, so it may be set before or after the
 * views are initialised.
 */
package com.ca.jalvabex.customer.app.p_goods.attributes.view.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.GoodsAttributesTitleCardLayoutBinding

class GoodsAttributesTitleCardView : KTXSupportConstraintLayout<GoodsAttributesTitleCardLayoutBinding, GoodsAttributesTitleCardViewModule> {

    /**
     * Null until setGoodsAttributesTitleCardListener is called, so close taps before that do
     * nothing.
     */
    private var listener: GoodsAttributesTitleCardListener? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)


    override fun createViewBinding(): GoodsAttributesTitleCardLayoutBinding {

        // Passing this view as the parent puts the layout's views directly under this card.
        return GoodsAttributesTitleCardLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {

        viewBinding.apply {

            // 点击关闭
            ivGoodsAttributesCloseIcon.onNoDoubleClickListener {
                // The listener is looked up on each tap, so one set later still receives taps.
                listener?.onClickCloseIcon()
            }

            //背景
            clGoodsAttributesExplain.background = shapeDrawable {
                color = ContextCompat.getColor(context, R.color.common_color_EDFFFF)
                shape = GradientDrawable.RECTANGLE
                cornerRadius = dp2px(6f)
            }

        }

    }

    override fun initData(data: GoodsAttributesTitleCardViewModule?) {

        // A null module leaves the views unchanged, unlike GoodsAttributesTitleItemView, which
        // hides itself.
        data ?: return

        viewBinding.apply {

            tvGoodsAttributesTitle.text = data.title

            // The box is shown and its text set only when this check passes.
            if (isNotNullOrEmptyOrBlank(data.explain)) {
                clGoodsAttributesExplain.visibility = View.VISIBLE
                tvGoodsAttributesExplain.text = data.explain
            } else {
                // Only the visibility changes here, so any earlier explanation text stays in the
                // hidden view.
                clGoodsAttributesExplain.visibility = View.GONE
            }

        }

    }

    /**
     * Replaces any earlier listener, so only one receives close taps.
     */
    fun setGoodsAttributesTitleCardListener(listener: GoodsAttributesTitleCardListener) {
        this.listener = listener
    }

}
