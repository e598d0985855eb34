/*
 * Binds each PackagesModel item into an inflated pack row showing a coupon card, a price in the
 * app-wide price unit, and optional dash-price and discount labels. Rounded backgrounds are built
 * once per holder in its init block. Each bind then sets every optional label to visible or gone,
 * because rows are recycled and would otherwise keep an earlier item's text.
 */
package com.ca.jalvabex.customer.app.p_restaurant.alliance.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.SuperCouponDeityPackItemLayoutBinding
import com.ca.jalvabex.domain.restaurant.ktx.getEstimatePrice
import com.ca.jalvabex.customer.app.p_coupon.deitypack.model.PackagesModel
import com.chad.library.adapter4.BaseQuickAdapter
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat

class SuperCouponDeityPackAdapter :
    BaseQuickAdapter<PackagesModel, SuperCouponDeityPackAdapter.ViewHolder>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val viewBinding = SuperCouponDeityPackItemLayoutBinding.inflate(
            parent.context.inflater,
            parent,
            false
        )
        return ViewHolder(viewBinding)
    }


    /**
     * The two backgrounds do not depend on the item, so they are built once when the holder is
     * created rather than on every bind.
     */
    inner class ViewHolder(viewBinding: SuperCouponDeityPackItemLayoutBinding) :
        FTQuickViewHolderCompat<SuperCouponDeityPackItemLayoutBinding>(viewBinding) {

        init {
            viewBinding.tvDeityPackPay.background = shapeDrawable {
                setColor(
                    ContextCompat.getColor(
                        viewBinding.root.context,
                        R.color.common_color_13C2C2
                    )
                )
                setShape(GradientDrawable.RECTANGLE)
                // The radius is given in dp and converted to pixels, so the corners look the same
                // on screens of any density.
                cornerRadius = 11f.dp2px()
            }
            viewBinding.tvDeityPackDiscount.background = shapeDrawable {
                setColor(
                    ContextCompat.getColor(
                        viewBinding.root.context,
                        R.color.common_color_FFEEEB
                    )
                )
                setShape(GradientDrawable.RECTANGLE)
                cornerRadius = 4f.dp2px()
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: PackagesModel?) {
        // A null item skips binding, so the holder keeps whatever it showed before.
        item?.let {
            holder.viewBinding.vDeityPackCouponCard.updateViewWithData(it)
            holder.viewBinding.tvDeityPackPrice.text = ApplicationMemory.getInstance().priceUnit.getEstimatePrice(it.price, 12, 18)
            if (it.dashPrice.isNotNullOrEmptyOrBlank()) {
                holder.viewBinding.tvDeityPackDashPrice.visibility = View.VISIBLE
                // The price unit is joined straight to the raw dashPrice string with no space, so
                // a unit "$" and a price "12" show as "$12".
                holder.viewBinding.tvDeityPackDashPrice.text = ApplicationMemory.getInstance().priceUnit+it.dashPrice
            } else {
                // Hiding the label here is needed on recycled rows, since a prior item may have
                // made it visible.
                holder.viewBinding.tvDeityPackDashPrice.visibility = View.GONE
            }
            if (it.discountRate.isNotNullOrEmptyOrBlank()) {
                holder.viewBinding.tvDeityPackDiscount.visibility = View.VISIBLE
                holder.viewBinding.tvDeityPackDiscount.text = it.discountRate
            } else {
                holder.viewBinding.tvDeityPackDiscount.visibility = View.GONE
            }

        }
    }
}
