/*
 * Shows a goods item's estimated price. The layout is inflated once when the view is built, and
 * bindData then writes the price text.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.ca.jalvabex.customer.databinding.LayoutGoodsEstimatedPriceBinding
import com.ca.jalvabex.model.good.GoodsDetailsBean

//实际预估价
open class GoodsEstimatedPriceView : ConstraintLayout {

    lateinit var viewBinding: LayoutGoodsEstimatedPriceBinding

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    /**
     * Inflates the layout during construction, so viewBinding is set before any bindData call.
     */
    init {
        initView(context)
    }

    fun initView(context: Context) {
        viewBinding =
            LayoutGoodsEstimatedPriceBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bindData(data: GoodsDetailsBean) {
        // The text is taken as given, with no formatting or null fallback here.
        viewBinding.tvGoodsRealPrice.text = data.estimatedPrice
    }
}
