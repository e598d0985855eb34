/*
 * Shows one PackagesModel as a coupon card. initViews paints the rounded backgrounds, and initData
 * fills the texts, or hides the whole card when the model is null. The quantity line is built as a
 * SpannableStringBuilder with the number in a large size and the rest of the text in a small size.
 */
package com.ca.jalvabex.customer.app.p_coupon.deitypack.widgets

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.DeityPackCouponCardLayoutBinding
import com.ca.jalvabex.domain.restaurant.ktx.getEstimatePrice
import com.ca.jalvabex.customer.app.p_coupon.deitypack.model.PackagesModel

class DeityPackCouponCardView : KTXSupportConstraintLayout<DeityPackCouponCardLayoutBinding, PackagesModel> {
    /**
     * The two shorter constructors below delegate here with null attrs and/or defStyleAttr 0.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context) : this(context, null,0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs,0)

    override fun createViewBinding(): DeityPackCouponCardLayoutBinding =
        DeityPackCouponCardLayoutBinding.inflate(LayoutInflater.from(context), this) //挂到自定义View下

    override fun initViews() {
        background = shapeDrawable {
            setColor(ContextCompat.getColor(context, R.color.common_color_FEF5F5))
            // All four corners of the card are rounded by 12dp.
            cornerRadius = 12f.dp2px()
        }
        viewBinding.tvCouponCardType.background = shapeDrawable {
            setColor(ContextCompat.getColor(context, R.color.common_color_FFEAE6))
            // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
            // bottom-left. The zeros keep the top corners square, and the bottom corners round by
            // 6dp.
            cornerRadii = floatArrayOf(0f,0f,0f,0f,
                6f.dp2px(),6f.dp2px(),6f.dp2px(),6f.dp2px())
        }
    }

    override fun initData(data: PackagesModel?) {
        data?.let {
            // Visibility is set back to VISIBLE because an earlier null bind may have left the
            // card GONE.
            visibility = View.VISIBLE
            viewBinding.tvCouponCardType.text = it.title
            viewBinding.tvCouponPrice.text = getEstimatePrice(it.currency, it.fixed, 14, 24)
            viewBinding.tvCouponNumber.text =  getQuantityNumber(context,it.quantity)
            viewBinding.tvCouponRule.text = it.rule
            viewBinding.tvCouponExplain.text = it.desc
        } ?: kotlin.run {
            visibility = View.GONE
        }
    }

    private fun getQuantityNumber(context: Context, quantity: Int?,smallSize: Int = 14,bigSize:Int = 24):SpannableStringBuilder{
        // A null quantity is shown as 1. The spans below assume the formatted string starts with
        // that number.
        val countString = String.format(context.resources.getString(R.string.ui_coupon_deity_pack_count), (quantity?:1).toString())
        val spannableString = SpannableStringBuilder(countString)
        val str = quantity?.toString() ?: "1"
        // The spans go by character index. For quantity 12, str is "12", so indices 0–1 get 24dp
        // and the rest gets 14dp. If the format places the number elsewhere, the large size lands
        // on other characters.
        spannableString.setSpan(
            AbsoluteSizeSpan(bigSize.dp2px()),
            0,
            str.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // When the formatted text is only the number, the small span is skipped rather than set
        // over an empty range.
        if (countString.length > str.length){
            spannableString.setSpan(
                AbsoluteSizeSpan(smallSize.dp2px()), str.length, countString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableString
    }
}
