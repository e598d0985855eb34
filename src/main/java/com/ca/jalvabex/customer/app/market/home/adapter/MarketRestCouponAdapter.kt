/*
 * Shows coupons in a list with two layouts: member-card coupons use a member layout and holder,
 * and every other coupon uses the normal one. getItemViewType decides the type from isMemberCard,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder sets a click handler
 * before styling the row by the same type. Member rows switch between a purchase-needed look and a
 * bought look, restoring or overriding the name's bottom margin on each bind, since holders are
 * recycled between the two cases. Normal rows show the received state through view selection, and
 * setNewData replaces the whole list and redraws.
 */
package com.ca.jalvabex.customer.app.market.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.checkPosition
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.market.home.model.CouponInfo
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView

class MarketRestCouponAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val categoryData: MutableList<CouponInfo> = mutableListOf()
    private var itemClicked: ((CouponInfo) -> Unit)? = null

    companion object {
        private const val MEMBER_TYPE = 1
        private const val NORMAL_TYPE = 0
    }


    /**
     * A position that checkPosition rejects falls back to the normal type instead of reading the
     * list.
     */
    override fun getItemViewType(position: Int): Int {
        if (categoryData.checkPosition(position)) {
            val couponInfo = categoryData[position]
            return if (couponInfo.isMemberCard) MEMBER_TYPE else NORMAL_TYPE
        }
        return NORMAL_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = when (viewType) {
            MEMBER_TYPE -> {
                LayoutInflater.from(parent.context).inflate(
                    R.layout.market_rest_coupon_member_item_layout, parent, false
                )
            }
            else -> {
                LayoutInflater.from(parent.context).inflate(
                    R.layout.market_rest_coupon_item_layout, parent, false
                )
            }
        }
        // MemberItemHolder extends ItemHolder, so both row types can go through initNumTextStyle.
        return if (viewType == MEMBER_TYPE) {
            MemberItemHolder(layout)
        } else {
            ItemHolder(layout)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val couponInfo = getItemData(position)
        if (couponInfo == null) {
            return
        }
        // itemClicked is read at tap time, so setItemClickListener also affects rows that are
        // already bound.
        holder.itemView.onNoDoubleClickListener {
            itemClicked?.invoke(couponInfo)
        }
        if (getItemViewType(position) == MEMBER_TYPE) {
            initMemberCouponStyle(holder, couponInfo)
        } else {
            initNormalCouponStyle(holder, couponInfo)
        }
    }

    private fun initMemberCouponStyle(holder: RecyclerView.ViewHolder, couponInfo: CouponInfo) {
        if (holder is MemberItemHolder) {
            if (couponInfo.isNeedPurchaseMembership) {
                holder.itemView.setBackgroundResource(R.drawable.bg_market_rest_member_coupon_gradient)
                (holder.tvCouponName.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = holder.defaultNameBottomMargin
                holder.ivCouponLine.setBackgroundResource(R.mipmap.icon_market_coupon_white_line)
                holder.tvCouponName.text = couponInfo.title
                holder.tvCouponReceive.text = context.getString(R.string.restaurant_getDiscounts)
                holder.ivCouponIcon.setBackgroundResource(R.mipmap.icon_market_coupon_member)
            } else {
                holder.itemView.setBackgroundResource(R.drawable.bg_market_rest_member_buy_coupon_gradient)
                // Unlike the safe cast above, this cast requires the name view's params to be
                // ConstraintLayout.LayoutParams, or the bind throws a ClassCastException.
                val layoutParams = holder.tvCouponName.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.bottomMargin = 2.dp2px()
                holder.ivCouponLine.setBackgroundResource(R.mipmap.icon_market_coupon_yellow_line)
                holder.ivCouponIcon.setBackgroundResource(R.mipmap.icon_market_coupon_member_light)
                initNumTextStyle(holder, couponInfo)
            }
        }
    }

    private fun initNormalCouponStyle(holder: RecyclerView.ViewHolder, couponInfo: CouponInfo) {
        if (holder is ItemHolder) {
            // isCouponReceived sets the selected state of the row, the name and the line together,
            // so all three switch on each bind.
            holder.itemView.isSelected = couponInfo.isCouponReceived
            holder.tvCouponName.isSelected = couponInfo.isCouponReceived
            holder.ivCouponLine.isSelected = couponInfo.isCouponReceived

            initNumTextStyle(holder, couponInfo)
        }
    }


    /**
     * Takes ItemHolder, so it serves both normal and member holders; both texts come from
     * CouponInfo, with the receive text built using this adapter's context.
     */
    private fun initNumTextStyle(holder: ItemHolder, couponInfo: CouponInfo) {
        holder.tvCouponName.text = couponInfo.getCouponDisplayContent()
        holder.tvCouponReceive.text = couponInfo.getCouponReceivedText(context)
    }

    private fun getItemData(position: Int): CouponInfo? {
        if (!categoryData.checkPosition(position)) {
            return null
        }
        return categoryData[position]
    }

    override fun getItemCount(): Int {
        return categoryData.size
    }

    fun setNewData(categoryData: MutableList<CouponInfo>) {
        this.categoryData.clear()
        this.categoryData.addAll(categoryData)
        notifyDataSetChanged()
    }

    open inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvCouponName: AppCompatTextView = itemView.findViewById(R.id.tv_coupon_name)
        var ivCouponLine: ImageView = itemView.findViewById(R.id.iv_coupon_line)
        var tvCouponReceive: AppCompatTextView = itemView.findViewById(R.id.tv_coupon_receive)
    }

    inner class MemberItemHolder(itemView: View) : ItemHolder(itemView) {
        var ivCouponIcon: ImageView = itemView.findViewById(R.id.iv_coupon_icon)
        /**
         * Captured once when the holder is created, before any bind changes it, and 0 when the
         * params are not MarginLayoutParams.
         */
        val defaultNameBottomMargin: Int = (tvCouponName.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
    }

    fun setItemClickListener(itemClicked: ((CouponInfo) -> Unit)?) {
        this.itemClicked = itemClicked
    }

}
