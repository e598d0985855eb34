/*
 * Shows the coupons of one create-order coupon package in a RecyclerView, drawing each row in the
 * package's normal or VIP style. updateCouponList stores the style and the new list, then asks for
 * a full redraw. onBindViewHolder then hands each coupon, together with that one shared style, to
 * Holder.bind, which sets the texts, visibility, backgrounds and colors. Because the style belongs
 * to the adapter and not to a row, a style change shows on every row at once after the redraw.
 */
package com.ca.jalvabex.customer.app.p_order.create.view.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.getInflater
import com.ca.jalvabex.customer.app.p_order.create.model.PreOrderCouponsListDTO
import com.ca.jalvabex.customer.databinding.ConfirmOrderCouponsPackageItemViewBinding

/**
 * The coupons inside a create-order coupon package: amount (percent or price with the currency
 * unit), count and rules, drawn in the package's style. Every update replaces the whole list.
 */
@SuppressLint("NotifyDataSetChanged")
class OrderCreateCouponPackageListAdapter : RecyclerView.Adapter<OrderCreateCouponPackageListAdapter.Holder>() {

    /**
     * The adapter's own list: the caller's list object is not kept, only its elements are added
     * here.
     */
    private val couponList = mutableListOf<PreOrderCouponsListDTO>()
    /**
     * One style for all rows; it stays STYLE_NORMAL until the first update.
     */
    private var style: CouponPackageListStyleEnum = CouponPackageListStyleEnum.STYLE_NORMAL

    fun updateCouponList(list: List<PreOrderCouponsListDTO>?, style: CouponPackageListStyleEnum) {
        // The style is set before notifyDataSetChanged, so the redraw binds every row with the new
        // style.
        this.style = style
        couponList.clear()
        // A null or empty list leaves the adapter empty, so getItemCount is 0 and no rows show.
        if (!list.isNullOrEmpty()) {
            couponList.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(ConfirmOrderCouponsPackageItemViewBinding.inflate(parent.context.getInflater(), parent, false))
    }

    override fun getItemCount(): Int = couponList.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(couponList[position], style)
    }

    class Holder(private val viewBinding: ConfirmOrderCouponsPackageItemViewBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        fun bind(data: PreOrderCouponsListDTO, style: CouponPackageListStyleEnum) {
            val context = viewBinding.root.context
            viewBinding.tvCouponsPrice.text = data.displayPrice
            // The percent sign and the currency unit are mutually exclusive.
            viewBinding.tvCouponsPercent.isVisible = data.isPercent
            viewBinding.tvPriceUnit.isVisible = !data.isPercent
            viewBinding.tvPriceUnit.text = ApplicationMemory.getInstance().priceUnit
            // A missing quantity shows as "0".
            viewBinding.tvCouponsNum.text = (data.quantity ?: 0).toString()
            viewBinding.llContentLeft.setBackgroundResource(style.leftBg)
            viewBinding.tvCouponsRules.setBackgroundResource(style.rightBg)
            viewBinding.ivMulti.setBackgroundResource(style.multiIcon)
            // The left color is resolved once and used for the count, price, percent, coupon unit
            // and price unit texts; only the rules text uses rightTextColor. For example,
            // STYLE_NORMAL gives color_FF4640 on the left and color_FFFFFF for the rules.
            val leftColor = ContextCompat.getColor(context, style.leftTextColor)
            viewBinding.tvCouponsRules.setTextColor(ContextCompat.getColor(context, style.rightTextColor))
            viewBinding.tvCouponsNum.setTextColor(leftColor)
            viewBinding.tvCouponsPrice.setTextColor(leftColor)
            viewBinding.tvCouponsPercent.setTextColor(leftColor)
            viewBinding.tvCouponsUnit.setTextColor(leftColor)
            viewBinding.tvPriceUnit.setTextColor(leftColor)
            // One rule per line.
            viewBinding.tvCouponsRules.text = data.rules?.joinToString("\n")
        }
    }
}
