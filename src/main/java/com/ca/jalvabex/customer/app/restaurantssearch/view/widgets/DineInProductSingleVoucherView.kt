/*
 * Shows one dine-in product with its voucher: name, thumbnail, usage text, a discount tag, a
 * struck-through original price, an HTML-formatted current price and a voucher line. The layout is
 * inflated straight into this ConstraintLayout, and initData fills every child from a
 * DineInProductSingleGroupDiscountViewModel. A null model hides the whole view, while the tag,
 * original price and voucher line are each hidden on their own when their text is null or blank.
 */
package com.ca.jalvabex.customer.app.restaurantssearch.view.widgets

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.parseAsFTHtml
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.DineInProductSingleVoucherLayoutBinding

class DineInProductSingleVoucherView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<DineInProductSingleVoucherLayoutBinding, DineInProductSingleGroupDiscountViewModel>(
    context, attrs, defStyleAttr
) {

    override fun createViewBinding(): DineInProductSingleVoucherLayoutBinding {
        // The two-argument inflate attaches the layout's children directly to this view instead of
        // returning a separate root.
        return DineInProductSingleVoucherLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun initData(data: DineInProductSingleGroupDiscountViewModel?) {
        if (data == null) {
            // A null model hides the whole view; a later non-null bind makes it visible again
            // below.
            isVisible = false
            return
        }

        isVisible = true
        viewBinding.apply {
            //商品标题
            tvDineInProductName.text = data.productName
            //商品小图
            ivProductImage.loadThumbnail(
                data.productPhotoUrl,
                placeholder = R.mipmap.ph_goods,
                error = R.mipmap.ph_goods
            )
            //商品已点
            tvProductDesc.text = data.productUsage

            //折扣tag
            tvDiscountTagView.run {
                isVisible = data.tag.isNotNullOrEmptyOrBlank()
                text = data.tag
            }

            //原价
            tvDashPrice.run {
                isVisible = data.dashPrice.isNotNullOrEmptyOrBlank()
                // Or-ing the flag in is idempotent, so binding the same view again leaves the
                // flags unchanged.
                text = data.dashPrice
                // Strike-through is added to the existing paint flags.
                paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
            }

            //现价
            tvRealPrice.text = data.priceHtml?.parseAsFTHtml()


            //voucher文案
            tvVoucherContent.run {
                isVisible = data.originalPrice.isNotNullOrEmptyOrBlank()
                // A null originalPrice becomes an empty string so the format argument is never
                // null; the line is hidden in that case anyway.
                text = String.format(context.resources.getString(R.string.dine_in_voucher), data.originalPrice ?: "")
            }
        }
    }
}
