package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.checkPosition
import ca.jalvabex.common.ktx.getInflater
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantPointsRedeemUIModuleBean
import com.ca.jalvabex.customer.databinding.RestaurantPointsRedeemCouponItemLayoutBinding
import com.ca.jalvabex.customer.databinding.RestaurantPointsRedeemCouponLayoutBinding
import com.ca.jalvabex.customer.databinding.RestaurantPointsRedeemTitleLayoutBinding

/**
 * The coupon section of the points redeem list: a title row (type 0) and one row (type 2) holding
 * every coupon that can be redeemed, each with its amount and whether it was received.
 */
class RestaurantPointsRedeemCouponAdapter : BaseRestaurantPointsRedeemAdapter() {
    val couponList = mutableListOf<RestaurantPointsRedeemUIModuleBean>()

    /**
     * A null list clears the adapter.
     */
    fun setNewData(list: List<RestaurantPointsRedeemUIModuleBean>?) {
        couponList.clear()
        if (list != null) {
            couponList.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> RestaurantPointsRedeemTitleHolder(
                RestaurantPointsRedeemTitleLayoutBinding.inflate(parent.context.getInflater(), parent, false)
            )
            else -> RestaurantPointsRedeemCouponHolder(
                RestaurantPointsRedeemCouponLayoutBinding.inflate(parent.context.getInflater(), parent, false)
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        // 0 is a title row; anything else is the coupon row.
        return couponList[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (!couponList.checkPosition(position)) {
            return
        }
        (holder as? RestaurantPointsRedeemViewHolderImpl)?.onBindViewHolder(couponList[position], position)
    }

    override fun getItemCount(): Int {
        return couponList.size
    }

    class RestaurantPointsRedeemCouponHolder(private val viewBinding: RestaurantPointsRedeemCouponLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root), RestaurantPointsRedeemViewHolderImpl {

        override fun onBindViewHolder(data: RestaurantPointsRedeemUIModuleBean, position: Int) {
            val container = viewBinding.root
            val context = container.context
            // Rebuilt on every bind, so a recycled row never keeps another list's coupons.
            container.removeAllViews()
            data.redeemCoupon?.coupons.orEmpty().forEach { coupon ->
                val itemBinding = RestaurantPointsRedeemCouponItemLayoutBinding.inflate(context.getInflater(), container, false)
                itemBinding.tvCouponContent.text = coupon.getCouponDisplayContent(context)
                itemBinding.tvCouponState.text = coupon.getCouponReceivedText(context)
                container.addView(itemBinding.root)
            }
        }
    }
}
