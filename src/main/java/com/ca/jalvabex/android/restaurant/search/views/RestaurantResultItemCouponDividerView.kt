/*
 * Provides the separator view placed between the two coupon rows of the coupon card. It only
 * inflates its layout binding. Its data type is Unit, so it has nothing to bind, and it looks the
 * same however initData is called, including with null.
 */
package com.ca.jalvabex.android.restaurant.search.views

import android.content.Context
import android.util.AttributeSet

import ca.jalvabex.android.restaurant.databinding.RestaurantResultItemCouponDividerViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.inflater

class RestaurantResultItemCouponDividerView :
    KTXSupportConstraintLayout<RestaurantResultItemCouponDividerViewLayoutBinding, Unit> {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributes: AttributeSet?) : this(context, attributes, 0)
    constructor(context: Context, attributes: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributes,
        defStyleAttr
    )

    override fun createViewBinding(): RestaurantResultItemCouponDividerViewLayoutBinding =
        RestaurantResultItemCouponDividerViewLayoutBinding.inflate(context.inflater, this)

    override fun initViews() {
        viewBinding
    }

    override fun initData(data: Unit?) {

    }

}
