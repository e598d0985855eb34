/*
 * Shows a list of restaurant coupon entries, each with its own layout chosen from the entry's
 * coupon type. For each position, getItemViewType maps the entry to a type value,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder hands that
 * holder either the membership-rights payload or the coupon payload. setNewData must be called to
 * fill the list; it replaces the contents and redraws everything. Every holder receives the same
 * click forwarder, and the forwarder reads the current callback only when a click happens.
 */
package com.ca.jalvabex.android.restaurant.detail.view.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.getSafeValue
import ca.jalvabex.android.restaurant.databinding.GetCouponLargeAmountItemLayoutBinding
import ca.jalvabex.android.restaurant.databinding.GetCouponMemberItemLayoutBinding
import ca.jalvabex.android.restaurant.databinding.GetCouponMembershipLargeAmountItemLayoutBinding
import ca.jalvabex.android.restaurant.databinding.GetCouponMembershipRightsItemLayoutBinding
import ca.jalvabex.android.restaurant.databinding.GetCouponNewUserItemLayoutBinding
import ca.jalvabex.android.restaurant.databinding.GetCouponNormalItemLayoutBinding
import ca.jalvabex.android.restaurant.databinding.GetMembershipSuperCouponItemLayoutBinding
import ca.jalvabex.android.restaurant.databinding.GetSuperCouponItemLayoutBinding
import ca.jalvabex.android.restaurant.databinding.GetVoucherCouponItemLayoutBinding
import ca.jalvabex.common.ktx.inflater
import com.ca.jalvabex.model.restaurant.detail.RestaurantCouponData

class RestaurantGetCouponAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This list is owned by the adapter and changed only by setNewData. Callers' lists are copied
     * into it, not kept.
     */
    private val couponInfoList by lazy { arrayListOf<RestaurantCouponData>() }

    /**
     * When this is null, clicks reach the forwarder and are then dropped.
     */
    private var couponClickActionBlock: ((Boolean, CouponClickAction) -> Unit)? = null

    /**
     * One shared instance is given to every holder. Because it looks up couponClickActionBlock at
     * click time, a callback set after items are bound still takes effect without rebinding.
     */
    private val couponClickForwarder = CouponClickForwarder()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The viewType values come from getItemViewType. Any value not listed here, including
        // NORMAL, gets the normal coupon layout.
        return when (viewType) {
            ChRestaurantCouponType.MEMBERSHIP_RIGHTS.value -> {
                val binding = GetCouponMembershipRightsItemLayoutBinding.inflate(
                    parent.context.inflater,
                    parent,
                    false
                )
                GetMembershipRightsHolder(binding)
            }
            ChRestaurantCouponType.MEMBERSHIP.value -> {
                val binding = GetCouponMemberItemLayoutBinding.inflate(
                    parent.context.inflater,
                    parent,
                    false
                )
                GetMemberCouponHolder(binding)
            }
            ChRestaurantCouponType.NEW_USER.value -> {
                val binding = GetCouponNewUserItemLayoutBinding.inflate(
                    parent.context.inflater,
                    parent,
                    false
                )
                GetNewUserCouponHolder(binding)
            }
            ChRestaurantCouponType.LARGE_AMOUNT.value -> {
                val binding = GetCouponLargeAmountItemLayoutBinding.inflate(
                    parent.context.inflater,
                    parent,
                    false
                )
                GetLargeAmountCouponHolder(binding)
            }
            // Both super-coupon types use the same layout. The plain type passes false as the
            // second argument, while the upgrade type uses the holder's default.
            ChRestaurantCouponType.SUPER_COUPON.value -> {
                val binding = GetSuperCouponItemLayoutBinding.inflate(parent.context.inflater, parent, false)
                SuperCouponHolder(binding, false)
            }
            ChRestaurantCouponType.SUPER_COUPON_UPGRADE.value -> {
                val binding = GetSuperCouponItemLayoutBinding.inflate(parent.context.inflater, parent, false)
                SuperCouponHolder(binding)
            }
            ChRestaurantCouponType.VOUCHER.value -> {
                val binding = GetVoucherCouponItemLayoutBinding.inflate(parent.context.inflater, parent, false)
                GetVoucherCouponHolder(binding)
            }
            ChRestaurantCouponType.MEMBERSHIP_LARGE_AMOUNT.value -> {
                val binding = GetCouponMembershipLargeAmountItemLayoutBinding.inflate(parent.context.inflater, parent, false)
                MemberShipLargeAmountCouponHolder(binding)
            }
            ChRestaurantCouponType.MEMBERSHIP_SUPER_COUPON_UPGRADE.value -> {
                val binding = GetMembershipSuperCouponItemLayoutBinding.inflate(parent.context.inflater, parent, false)
                MemberShipSuperCouponHolder(binding)
            }
            else -> {

                val binding = GetCouponNormalItemLayoutBinding.inflate(
                    parent.context.inflater,
                    parent,
                    false
                )
                GetNormalCouponHolder(binding)
            }
        }
    }

    override fun getItemCount(): Int {
        return couponInfoList.size
    }

    /**
     * The holder class already matches this position's type, so the branch only chooses the
     * payload. If that payload is null, nothing is bound and the view keeps its old content. For
     * example, a MEMBERSHIP_RIGHTS entry that has only couponInfo passes the setNewData filter but
     * stays unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val couponData = getItemData(position)
        when (holder) {
            is GetMembershipRightsHolder -> {
                couponData?.membershipRights?.let {
                    holder.bindData(it, couponClickForwarder)
                }
            }
            is GetMemberCouponHolder -> {
                couponData?.couponInfo?.let { holder.bindData(it, couponClickForwarder) }
            }
            is GetNormalCouponHolder -> {
                couponData?.couponInfo?.let { holder.bindData(it, couponClickForwarder) }
            }
            is GetLargeAmountCouponHolder -> {
                couponData?.couponInfo?.let { holder.bindData(it, couponClickForwarder) }
            }
            is GetNewUserCouponHolder -> {
                couponData?.couponInfo?.let { holder.bindData(it, couponClickForwarder) }
            }
            is SuperCouponHolder -> {
                couponData?.couponInfo?.let { holder.bindData(it, couponClickForwarder) }
            }
            is GetVoucherCouponHolder -> {
                couponData?.couponInfo?.let { holder.bindData(it, couponClickForwarder) }
            }
            is MemberShipLargeAmountCouponHolder -> {
                couponData?.couponInfo?.let { holder.bindData(it, couponClickForwarder) }
            }
            is MemberShipSuperCouponHolder -> {
                couponData?.couponInfo?.let { holder.bindData(it, couponClickForwarder) }
            }
        }
    }

    /**
     * A null entry, or a null type from the entry, is treated as NORMAL, so it falls through to
     * the normal layout.
     */
    override fun getItemViewType(position: Int): Int {
        val itemData = getItemData(position)
        return itemData?.getChRestaurantCouponType()?.value ?: ChRestaurantCouponType.NORMAL.value
    }

    /**
     * Entries with neither payload are dropped. For example, 3 entries where one has both fields
     * null give 2 rows. notifyDataSetChanged then rebinds every row.
     */
    fun setNewData(couponInfoList: List<RestaurantCouponData>) {
        this.couponInfoList.clear()
        this.couponInfoList.addAll(couponInfoList.filter { it.membershipRights != null || it.couponInfo != null })
        notifyDataSetChanged()
    }

    /**
     * The result is nullable, and both callers deal with null.
     */
    private fun getItemData(position: Int): RestaurantCouponData? {
        return couponInfoList.getSafeValue(position)
    }

    /**
     * Passing null stops clicks from being forwarded.
     */
    fun setCouponItemClickBlock(couponClickActionBlock: ((Boolean, CouponClickAction) -> Unit)?) {
        this.couponClickActionBlock = couponClickActionBlock
    }


    /**
     * Implementing Function2 lets holders receive this as a plain (Boolean, CouponClickAction) ->
     * Unit.
     */
    private inner class CouponClickForwarder : Function2<Boolean, CouponClickAction, Unit> {

        override fun invoke(selectedVoucher: Boolean, action: CouponClickAction) {
            // Both arguments are passed through unchanged.
            couponClickActionBlock?.invoke(selectedVoucher, action)
        }
    }
}
