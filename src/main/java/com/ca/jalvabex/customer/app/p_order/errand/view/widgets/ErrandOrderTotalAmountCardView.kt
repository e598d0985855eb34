/*
 * Shows the errand order's total price, right-aligned and vertically centred in a padded row.
 * initData writes either the currency-prefixed price or a placeholder string into a single text
 * view.
 */
package com.ca.jalvabex.customer.app.p_order.errand.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayoutCompat
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandTotalPriceData
import com.ca.jalvabex.customer.databinding.ErrandOrderTotalAmountCardViewLayoutBinding

/**
 * 跑腿下单金额卡片
 *
 **/
class ErrandOrderTotalAmountCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportLinearLayoutCompat<ErrandOrderTotalAmountCardViewLayoutBinding, ErrandTotalPriceData>(
    context,
    attrs,
    defStyleAttr
) {
    override fun createViewBinding(): ErrandOrderTotalAmountCardViewLayoutBinding {
        return ErrandOrderTotalAmountCardViewLayoutBinding.inflate(
            LayoutInflater.from(
                context
            ), this
        )
    }

    override fun initViews() {
        gravity = Gravity.END or Gravity.CENTER_VERTICAL
        // Adds 12dp above and 16dp below, with no horizontal padding.
        setPadding(0, 12.dp2px(), 0, 16.dp2px())
        viewBinding.run {

        }
    }

    /**
     * A null data object leaves the previously shown text in place.
     */
    override fun initData(data: ErrandTotalPriceData?) {
        data?.run {
            // A price such as "12.50" with a unit of "$" shows "$12.50"; a null, empty or blank
            // price shows the placeholder string instead.
            viewBinding.errandTotalAmount.text = if (price.isNotNullOrEmptyOrBlank()) {
                "${moneyUnitCompat}$price"
            } else {
                context.getString(R.string.errand_order_price_place_holder)
            }
        }
    }


}
