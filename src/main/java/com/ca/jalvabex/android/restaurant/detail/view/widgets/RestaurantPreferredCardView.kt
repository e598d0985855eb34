/*
 * Shows a preferred-store card only when bound with true; false and null both hide it. The card's
 * layout is inflated into this view, which gets 12dp of horizontal padding and 11dp of vertical
 * padding. No data goes into the layout, so its content depends only on the layout itself.
 */
package com.ca.jalvabex.android.restaurant.detail.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.restaurant.databinding.RestaurantDetailPreferredCardLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout

class RestaurantPreferredCardView :
    KTXSupportConstraintLayout<RestaurantDetailPreferredCardLayoutBinding, Boolean> {
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    override fun createViewBinding(): RestaurantDetailPreferredCardLayoutBinding =
        RestaurantDetailPreferredCardLayoutBinding.inflate(LayoutInflater.from(context), this)

    override fun initViews() {
        viewBinding
        setPadding(dp2px(12), dp2px(11), dp2px(12), dp2px(11))
    }


    override fun initData(data: Boolean?) {
        if (data == true) {
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
    }
}
