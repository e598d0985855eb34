/*
 * Shows one restaurant limit entry, its reason and its time, in a vertical layout bound through a
 * generated view binding. Null data hides the whole view. Non-null data sets both texts but leaves
 * visibility unchanged, so a view hidden by earlier null data stays hidden.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayout
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantInformationBean
import com.ca.jalvabex.customer.databinding.RestaurantLimitCardItemViewBinding

class RestaurantLimitCardItemView : KTXSupportLinearLayout<RestaurantLimitCardItemViewBinding, RestaurantInformationBean.RestaurantLimitInfo> {
    @JvmOverloads
    public constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    override fun createViewBinding(): RestaurantLimitCardItemViewBinding {
        // Passing this as the parent inflates the layout's content into this LinearLayout.
        return RestaurantLimitCardItemViewBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        orientation = VERTICAL
    }

    override fun initData(data: RestaurantInformationBean.RestaurantLimitInfo?) {
        data?.let {
            viewBinding.tvLimitReason.text = it.limitTypeDesc
            viewBinding.tvLimitTime.text = it.limitTimeDesc
        } ?: run { this.visibility = View.GONE  }
    }
}
