/*
 * Label showing a VIP price with an optional explanation line. The whole view shows or hides
 * itself depending on whether a price is present.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.isHaveValue
import com.ca.jalvabex.customer.databinding.LayoutVipLabelBinding

class VipLabelView : KTXSupportConstraintLayout<LayoutVipLabelBinding, VipLabelModule> {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun initViews() {
    }

    override fun createViewBinding(): LayoutVipLabelBinding =
        LayoutVipLabelBinding.inflate(LayoutInflater.from(context), this)


    override fun initData(data: VipLabelModule?) {
        // The view is shown only when both data and priceInfo are non-null. apply returns its
        // non-null receiver, so the elvis branch runs only when data is null or takeIf rejects it,
        // and then the whole label is hidden.
        data?.takeIf { it.priceInfo != null }?.apply {
            this@VipLabelView.visibility = View.VISIBLE
            viewBinding.apply {
                vipPrice.text = priceInfo
                vipExplain.text = explainInfo
                // The explanation collapses when isHaveValue reports no value, leaving just the
                // price.
                vipExplain.visibility =
                    if (explainInfo.isHaveValue()) View.VISIBLE else View.GONE
            }
        } ?: run {
            this@VipLabelView.visibility = View.GONE
        }
    }
}
