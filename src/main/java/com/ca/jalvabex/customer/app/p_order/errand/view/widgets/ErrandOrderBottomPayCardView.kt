/*
 * Draws the bottom bar of the errand order form: a white padded card with a rounded grey area on
 * the left, holding the price and goods text, and a teal create button on the right. initViews
 * styles the views, wires the button to the listener and shows a placeholder price. initData later
 * fills in or hides the price and description. The price text puts the unit at 12dp and the amount
 * at 23dp, both bold.
 */
package com.ca.jalvabex.customer.app.p_order.errand.view.widgets

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.core.view.isVisible

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_order.errand.interfaces.OnErrandBottomPayCardViewClickListener
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandTotalPriceData
import com.ca.jalvabex.customer.databinding.ErrandOrderBottomPayCardViewLayoutBinding

/**
 * description: 跑腿创单 底部
 */
internal class ErrandOrderBottomPayCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    KTXSupportConstraintLayout<ErrandOrderBottomPayCardViewLayoutBinding, ErrandTotalPriceData>(
        context,
        attrs,
        defStyleAttr
    ) {

    /**
     * Null until setOnErrandBottomPayCardViewClickListener is called, so create-button clicks
     * before then do nothing.
     */
    private var cardViewClickListener: OnErrandBottomPayCardViewClickListener? = null

    override fun createViewBinding(): ErrandOrderBottomPayCardViewLayoutBinding {
        return ErrandOrderBottomPayCardViewLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        setPadding(dp2px(12),dp2px(12),dp2px(12),dp2px(16))
        background = shapeDrawable {
            setColor(context.getCompatColor(R.color.common_color_FFFFFF))
        }

        // cornerRadii takes x/y pairs for top-left, top-right, bottom-right and bottom-left. The
        // left layout rounds only its left corners and the button only its right corners, so side
        // by side they form one pill.
        val corner = dp2px(30F)
        viewBinding.llLeftLayout.background = shapeDrawable {
            setColor(context.getCompatColor(R.color.common_color_F4F4F4))
            cornerRadii = floatArrayOf(corner, corner, 0F, 0F, 0F, 0F, corner, corner)
        }

        viewBinding.tvErrandOrderCreate.apply {
            background = shapeDrawable {
                setColor(context.getCompatColor(R.color.common_color_13c2c2))
                cornerRadii = floatArrayOf(0F, 0F, corner, corner, corner, corner, 0F, 0F)
            }

            // Clicks go through the shared no-double-click helper and are only forwarded if a
            // listener is set.
            onNoDoubleClickListener {
                cardViewClickListener?.onCreateOrderClick()
            }
        }

        // Placeholder shown before any data arrives: an empty unit followed by a dash string.
        viewBinding.tvErrandOrderPrice.text = getErrandOrderPrice("","——")
    }

    /**
     * A null data object leaves every view as it was, so the placeholder price stays.
     */
    override fun initData(data: ErrandTotalPriceData?) {
        data?.apply {
            viewBinding.tvErrandOrderPrice.apply {
                if (data.price.isNotNullOrEmptyOrBlank()) {
                    isVisible = true
                    // price cannot be null here because the non-blank check above passed.
                    text = getErrandOrderPrice(moneyUnitCompat, price!!)

                } else {
                    // With a blank or missing price, the whole price line is hidden rather than
                    // showing the placeholder.
                    isVisible = false
                }
            }

            viewBinding.tvErrandOrderGoodsAttr.apply {
                if (data.desc.isNotNullOrEmptyOrBlank()) {
                    isVisible = true
                    text = desc
                } else {
                    isVisible = false
                }
            }
        }
    }

    /**
     * Builds the text as two segments, each with its own size span and a bold span. With unit "$"
     * and price "12.5", "$" gets 12dp bold over 0..1 and "12.5" gets 23dp bold over 1..5.
     */
    private fun getErrandOrderPrice(unit:String?, price: String?): SpannedString {
        val charSequence = SpannableStringBuilder()
        val spansUnit = arrayOf(
            AbsoluteSizeSpan(dp2px(12)),
            StyleSpan(Typeface.BOLD)
        )
        // formatStart records where each segment begins, so each span covers only the text just
        // appended.
        var formatStart: Int = charSequence.length

        charSequence.append(unit)
        for (span in spansUnit) {
            charSequence.setSpan(
                span,
                formatStart,
                charSequence.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        val spansPrice = arrayOf(
            AbsoluteSizeSpan(dp2px(23)),
            StyleSpan(Typeface.BOLD)
        )
        formatStart = charSequence.length
        charSequence.append(price)
        for (span in spansPrice) {
            charSequence.setSpan(
                span,
                formatStart,
                charSequence.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        // Returns an immutable copy, so later edits to the builder cannot change the displayed
        // text.
        return SpannedString(charSequence)
    }

    fun setOnErrandBottomPayCardViewClickListener(listener:OnErrandBottomPayCardViewClickListener){
        cardViewClickListener = listener
    }

}
