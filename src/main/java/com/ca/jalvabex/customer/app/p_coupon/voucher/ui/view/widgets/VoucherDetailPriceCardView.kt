/*
 * Shows a voucher's price card, with price, discount or promotion label, dash price, package,
 * service and rule texts, and a quantity stepper. The count is kept only as the text of
 * tvVoucherPriceNumber. The reduce and add handlers set in initViews read that text, change it,
 * write it back, and then pass the new value to the listener from
 * setVoucherDetailPriceCardListener. getNumber reads the same text, and initData never touches it.
 */
package com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayoutCompat
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.toInt2
import com.ca.jalvabex.domain.restaurant.ktx.getEstimatePrice
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.VoucherDetailViewPriceCardLayoutBinding
import kotlin.math.max

class VoucherDetailPriceCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : KTXSupportLinearLayoutCompat<VoucherDetailViewPriceCardLayoutBinding, VoucherDetailPriceCardViewModule>(
    context,
    attrs
) {

    /**
     * Stays null until setVoucherDetailPriceCardListener is called; before then, stepper taps only
     * update the text.
     */
    private var listener: VoucherDetailPriceCardListener? = null

    private val whiteBgDrawable by lazy {
        shapeDrawable {
            setColor(
                ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_FFFFFF)
            )
            shape = GradientDrawable.RECTANGLE
            cornerRadius = dp2px(12f).toFloat()
        }
    }

    /**
     * Background for the promotion tag label, with 4dp corners instead of the card's 12dp.
     */
    private val oneReturnDrawable by lazy {
        shapeDrawable {
            setColor(
                ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_FE6149)
            )
            shape = GradientDrawable.RECTANGLE
            cornerRadius = dp2px(4f).toFloat()
        }
    }


    override fun createViewBinding(): VoucherDetailViewPriceCardLayoutBinding {
        return VoucherDetailViewPriceCardLayoutBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    }

    override fun initViews() {
        orientation = VERTICAL

        viewBinding.tvVoucherPriceReduce.onNoDoubleClickListener {
            // The count never drops below 1
            val number = (viewBinding.tvVoucherPriceNumber.text.toString().toInt2(0) - 1).run {
                max(this, 1)
            }
            viewBinding.tvVoucherPriceNumber.text = number.toString()
            listener?.apply {
                changeNumberCallBack(number)
            }
        }

        viewBinding.tvVoucherPriceAdd.onNoDoubleClickListener {
            // No upper limit is applied: "3" becomes 4.
            val number = viewBinding.tvVoucherPriceNumber.text.toString().toInt2(0) + 1
            viewBinding.tvVoucherPriceNumber.text = number.toString()
            listener?.apply {
                changeNumberCallBack(number)
            }
        }
    }

    override fun initData(data: VoucherDetailPriceCardViewModule?) {
        background = whiteBgDrawable

        if (data != null) {
            viewBinding.tvVoucherPricePrice.text = getEstimatePrice(
                ApplicationMemory.getInstance().priceUnit, data.price,
                14, 30
            )

            // Exactly one of the two labels ends up visible: a non-blank promotionTag shows
            // tvVoucherDiscountOneReturn and hides the discount text, otherwise the discount shows
            // and the tag is hidden.
            if (isNotNullOrEmptyOrBlank(data.promotionTag)) {
                viewBinding.tvVoucherDiscountOneReturn.let {
                    it.visibility = VISIBLE
                    it.text = data.promotionTag
                    it.background = oneReturnDrawable
                    viewBinding.tvVoucherPriceDiscount.visibility = GONE
                }
            } else {
                viewBinding.tvVoucherPriceDiscount.let {
                    it.visibility = VISIBLE
                    it.text = data.discount
                    viewBinding.tvVoucherDiscountOneReturn.visibility = GONE
                }
            }

            // The unit is prefixed by plain string concatenation, so unit U and dashPrice "20"
            // give "U20". A blank dashPrice leaves the earlier text unchanged.
            if (isNotNullOrEmptyOrBlank(data.dashPrice)) {
                viewBinding.tvVoucherPriceDashPrice.text =
                    ApplicationMemory.getInstance().priceUnit + data.dashPrice
            }

            viewBinding.tvVoucherPriceInfo.text = data.packageCouponName
            viewBinding.tvVoucherPriceServeInfo.text = data.service
            viewBinding.tvVoucherPriceRuleInfo.text = data.rule
        }
    }

    /**
     * Reads the same text the stepper writes, passing 1 to toInt2 where the click handlers pass 0.
     */
    fun getNumber() = viewBinding.tvVoucherPriceNumber.text.toString().toInt2(1)


    fun setVoucherDetailPriceCardListener(listener: VoucherDetailPriceCardListener) {
        this.listener = listener
    }


}
