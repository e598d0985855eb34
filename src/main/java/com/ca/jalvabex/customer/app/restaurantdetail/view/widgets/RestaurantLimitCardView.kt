/*
 * Shows a card listing restaurant limit entries, one RestaurantLimitCardItemView per entry, each
 * filled through updateViewWithData. initData rebuilds the rows from scratch on every call. A null
 * list hides the whole card.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayout
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantInformationBean
import com.ca.jalvabex.customer.databinding.RestaurantLimitCardViewBinding

class RestaurantLimitCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): KTXSupportLinearLayout<RestaurantLimitCardViewBinding, List<RestaurantInformationBean.RestaurantLimitInfo>?>(context, attrs, defStyleAttr) {

    override fun createViewBinding(): RestaurantLimitCardViewBinding {
        // The layout is inflated with this view as its parent, so its views sit inside the card.
        return RestaurantLimitCardViewBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    }

    override fun initViews() {
        // Stacks the inflated content vertically.
        orientation = VERTICAL
    }

    override fun initData(data: List<RestaurantInformationBean.RestaurantLimitInfo>?) {
        // Clearing first keeps repeated initData calls from stacking new rows under old ones.
        viewBinding.llLimitContent.removeAllViews()
        // Only null hides the card; an empty list keeps it visible with no rows.
        if (data != null) {
            visibility = View.VISIBLE
            data.forEach {
                viewBinding.llLimitContent.addView(
                    RestaurantLimitCardItemView(context).apply {
                        updateViewWithData(it)
                    }
                )
            }
        } else {
            visibility = View.GONE
        }
    }
}
