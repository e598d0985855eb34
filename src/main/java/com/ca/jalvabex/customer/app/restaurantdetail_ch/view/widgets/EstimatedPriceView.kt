/*
 * Inflates the estimated-price layout into itself and shows a ready-made, possibly styled price
 * string in its single price text view; createViewBinding supplies the binding that bindData
 * writes to.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import ca.jalvabex.common.base.view.KTXCustomView
import com.ca.jalvabex.customer.databinding.RestaurantDetailEstimatedPriceLayoutBinding

class EstimatedPriceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXCustomView<RestaurantDetailEstimatedPriceLayoutBinding>(context, attrs, defStyleAttr) {

    /**
     * Passing this with true attaches the inflated layout as this view's child.
     */
    override fun createViewBinding(): RestaurantDetailEstimatedPriceLayoutBinding {
        return RestaurantDetailEstimatedPriceLayoutBinding.inflate(
            LayoutInflater.from(context),
            this, true
        )
    }

    override fun initView() {
    }

    /**
     * The spans of the builder are kept because the text is set as a CharSequence; null leaves the
     * text view empty.
     */
    fun bindData(estimatedPrice: SpannableStringBuilder?) {
        mViewBinding.tvGoodsRealPrice.text = estimatedPrice
    }


}
