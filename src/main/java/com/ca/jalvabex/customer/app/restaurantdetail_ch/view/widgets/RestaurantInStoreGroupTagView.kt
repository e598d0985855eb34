/*
 * Fills one tag row with a product type label, price, discount and product name taken from a
 * single group-product bean. A null bean hides the whole view, and the discount text is shown only
 * when the discount has content.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import com.ca.jalvabex.customer.app.restaurantssearch.model.RestaurantInStoreGroupProductTagBean
import com.ca.jalvabex.customer.databinding.RestaurantInstoreGroupTagViewLayoutBinding

class RestaurantInStoreGroupTagView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<RestaurantInstoreGroupTagViewLayoutBinding, RestaurantInStoreGroupProductTagBean>(context, attrs, defStyleAttr) {

    override fun initViews() {

    }

    /**
     * A non-null bean sets the view visible again, so a view hidden by an earlier null bind comes
     * back on the next real bind.
     */
    override fun initData(data: RestaurantInStoreGroupProductTagBean?) {
        data?.let {
            isVisible = true
            viewBinding.run {
                tvLabel.text = it.productTypeDesc
                tvPrice.text = it.price
                tvDiscount.text = it.discount
                // The discount text is assigned either way, but the view is hidden when
                // isNotNullOrEmptyOrBlank fails, so no empty discount label is left showing.
                tvDiscount.isVisible = it.discount.isNotNullOrEmptyOrBlank()
                tvProductInfo.text = it.productName
            }
        } ?: run {
            isVisible = false
        }
    }

    /**
     * Passing this as parent puts the inflated children directly inside this layout.
     */
    override fun createViewBinding() = RestaurantInstoreGroupTagViewLayoutBinding.inflate(LayoutInflater.from(context), this)

}
