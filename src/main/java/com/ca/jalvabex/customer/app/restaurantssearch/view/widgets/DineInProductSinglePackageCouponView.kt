/*
 * Shows one dine-in package or coupon product: its name, photo, usage text, an optional discount
 * tag, an optional struck-through original price and the real price rendered from HTML. The
 * binding is inflated into this view, and the view takes full width and wrapped height. initData
 * fills each field from the model or hides the whole view when the model is null.
 */
package com.ca.jalvabex.customer.app.restaurantssearch.view.widgets

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.parseAsFTHtml

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.DineInProductSinglePackageCouponLayoutBinding

class DineInProductSinglePackageCouponView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    KTXSupportConstraintLayout<DineInProductSinglePackageCouponLayoutBinding, DineInProductSingleGroupDiscountViewModel>(
        context,
        attrs,
        defStyleAttr
    ) {
    override fun createViewBinding(): DineInProductSinglePackageCouponLayoutBinding {
        return DineInProductSinglePackageCouponLayoutBinding.inflate(LayoutInflater.from(this.context), this)
    }

    override fun initViews() {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun initData(data: DineInProductSingleGroupDiscountViewModel?) {
        if (data != null) {
            // Set in both branches so a reused view recovers from an earlier null bind.
            visibility = View.VISIBLE
            viewBinding.apply {
                tvDineInProductName.text = data.productName
                productPhoto.loadThumbnail(data.productPhotoUrl, placeholder = R.mipmap.ph_goods, error = R.mipmap.ph_goods)
                tvProductDesc.text = data.productUsage
                // The tag and the original price are each shown only when non-blank, while their
                // text is assigned regardless.
                tvDiscountTagView.isVisible = data.tag.isNotNullOrEmptyOrBlank()
                tvDiscountTagView.text = data.tag
                tvDashPrice.isVisible = data.dashPrice.isNotNullOrEmptyOrBlank()
                tvDashPrice.text = data.dashPrice
                // Strike-through is added to the existing paint flags.
                tvDashPrice.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
                // The real price comes from parsing priceHtml; a null priceHtml gives null text,
                // which leaves the field empty.
                tvRealPrice.text = data.priceHtml?.parseAsFTHtml()
            }
        } else {
            visibility = View.GONE
        }
    }
}
