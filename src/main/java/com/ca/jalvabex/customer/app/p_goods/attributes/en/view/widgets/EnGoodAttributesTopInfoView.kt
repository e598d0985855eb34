/*
 * Shows one product's photo, name and price. When the data carries an original price that is
 * positive and higher than the current price, it also shows that price struck through. Without
 * data, it hides itself entirely.
 */
package com.ca.jalvabex.customer.app.p_goods.attributes.en.view.widgets

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.EnAttributesTopInfoLayoutBinding
import com.ca.jalvabex.model.good.GoodsDetailsBean
import java.math.BigDecimal

class EnGoodAttributesTopInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : KTXSupportConstraintLayout<EnAttributesTopInfoLayoutBinding, GoodsDetailsBean>(context, attrs) {

    /**
     * Passing true attaches the inflated layout directly as children of this view.
     */
    override fun createViewBinding() = EnAttributesTopInfoLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    override fun initViews() {

    }

    override fun initData(data: GoodsDetailsBean?) {
        data?.let {
            this.visibility = View.VISIBLE
            viewBinding.ivGoodsAttributesTopInfoPhoto.loadThumbnail(
                url = it.photo,
                placeHolder = R.mipmap.ph_goods,
                error = R.mipmap.ph_goods
            )
            viewBinding.tvGoodsAttributesTopInfoTitle.text = it.name
            // Shows the raw strings joined, so "$" and "12.50" show as "$12.50". A null part
            // becomes empty text rather than the word "null".
            viewBinding.tvGoodsAttributesTopInfoPrice.text = it.currency.orEmpty() + it.price.orEmpty()
            // The strings are parsed to numbers so they compare by value. A non-numeric string
            // becomes null, which hides the original price.
            val price = it.price?.toBigDecimalOrNull()
            val dashPrice = it.dashPrice?.toBigDecimalOrNull()
            // With price 8 and original price 10, the struck-through price shows. With an original
            // price of 8, 0 or below, it is hidden.
            if (price != null && dashPrice != null
                && dashPrice > BigDecimal.ZERO && dashPrice > price) {
                viewBinding.tvGoodsAttributesTopInfoDashPrice.visibility = View.VISIBLE
                // OR-ing keeps the existing paint flags and only adds the strikethrough.
                viewBinding.tvGoodsAttributesTopInfoDashPrice.paintFlags =
                    viewBinding.tvGoodsAttributesTopInfoDashPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                viewBinding.tvGoodsAttributesTopInfoDashPrice.text = it.currency.orEmpty() + it.dashPrice.orEmpty()
            } else {
                // Clearing the text stops an earlier product's original price from lingering when
                // this view gets new data.
                viewBinding.tvGoodsAttributesTopInfoDashPrice.text = null
                viewBinding.tvGoodsAttributesTopInfoDashPrice.visibility = View.GONE
            }
        } ?:let {
            // Null data collapses the whole block.
            this.visibility = View.GONE
        }
    }
}
