package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.customer.databinding.RestaurantDetailAddOnFloatingButtonLayoutBinding
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.TopDiscountButtonBean

/**
 * Mini shop cart add-on view.
 *
 * - Shown when [TopDiscountButtonBean.info] is not blank
 * - Hidden when data is null or info is null, empty or blank
 */
class MiniShopCartAddOnView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<RestaurantDetailAddOnFloatingButtonLayoutBinding, TopDiscountButtonBean>(
    context, attrs, defStyleAttr
) {
    /**
     * Null until set; taps before then do nothing.
     */
    private var listener: (() -> Unit)? = null

    fun setOnAddOnFloatingClickListener(listener: () -> Unit) {
        this.listener = listener
    }

    override fun createViewBinding(): RestaurantDetailAddOnFloatingButtonLayoutBinding {
        return RestaurantDetailAddOnFloatingButtonLayoutBinding.inflate(context.inflater, this)
    }

    override fun initViews() {
        // The listener is read at tap time, so setting it after the views are built still takes
        // effect.
        viewBinding.root.onNoDoubleClickListener {
            listener?.invoke()
        }
    }

    /**
     * When [data] is null or its info is null, empty or blank, hide the view.
     */
    override fun initData(data: TopDiscountButtonBean?) {
        // Only info decides visibility; the other fields of data never change it.
        visibility = if (data?.info.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
    }

}
