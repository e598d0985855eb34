/*
 * Turns a list of RestaurantCouponData into restaurant-page coupon rows, each drawn by a holder
 * class that matches the coupon's style. setNewData fills the list and refreshes the whole view.
 * getItemViewType then turns each entry's style checks into a view-type code, onCreateViewHolder
 * builds the matching holder for that code, and onBindViewHolder hands the entry's coupon or
 * membership-rights data to it. One click callback, set through setCouponItemClickBlock, is kept
 * here and passed to every holder at bind time.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.adapter

import com.ca.jalvabex.android.restaurant.detail.view.adapter.CouponClickAction
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.getSafeValue
import ca.jalvabex.common.ktx.getInflater
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.CouponInfo
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.MembershipRightsInfo
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.RestaurantCouponData
import com.ca.jalvabex.customer.databinding.GetCouponLargeAmountItemLayoutBinding
import com.ca.jalvabex.customer.databinding.GetCouponMemberItemLayoutBinding
import com.ca.jalvabex.customer.databinding.GetCouponMembershipRightsItemLayoutBinding
import com.ca.jalvabex.customer.databinding.GetCouponNewUserItemLayoutBinding
import com.ca.jalvabex.customer.databinding.GetCouponNormalItemLayoutBinding
import com.ca.jalvabex.customer.databinding.GetSuperCouponItemLayoutBinding
import com.ca.jalvabex.customer.databinding.GetVoucherCouponItemLayoutBinding

/**
 * description:商家页优惠券adapter
 */
class RestaurantGetCouponAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The callback is read at each bind, so rows already on screen keep the block they were bound
     * with until they are bound again.
     */
    private var couponClickActionBlock: ((Boolean, CouponClickAction) -> Unit)? = null
    /**
     * The adapter owns this list. setNewData copies the caller's entries into it, so later changes
     * to the caller's list do not reach the adapter.
     */
    private val couponInfoList = arrayListOf<RestaurantCouponData>()

    companion object {
        // These view-type codes link getItemViewType to onCreateViewHolder. TYPE_NORMAL is 0,
        // which is also the value used when no entry exists at a position.
        private const val TYPE_MEMBERSHIP = 1
        private const val TYPE_NEW_USER = 2
        private const val TYPE_LARGE_AMOUNT = 3
        private const val TYPE_NORMAL = 0

        //超级优惠券
        private const val TYPE_SUPER_COUPON_COMMON = 5

        //超级优惠券升级优惠券
        private const val TYPE_SUPER_COUPON_UPGRADE = 6
        private const val TYPE_MEMBERSHIP_RIGHTS = 99

        //图文券
        private const val TYPE_VOUCHER_COUPON = 7
    }

    /**
     * Each code gets its own holder class and layout. Both super-coupon codes share
     * SuperCouponHolder and differ only in its isUpgradeCoupon flag.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            TYPE_MEMBERSHIP -> {//membership
                GetMemberCouponHolder(
                    GetCouponMemberItemLayoutBinding.inflate(
                        parent.context.getInflater(), parent, false
                    )
                )
            }

            TYPE_NEW_USER -> {//newuser
                GetNewUserCouponHolder(
                    GetCouponNewUserItemLayoutBinding.inflate(
                        parent.context.getInflater(), parent, false
                    )
                )
            }

            TYPE_LARGE_AMOUNT -> {//largeamount
                GetLargeAmountCouponHolder(
                    GetCouponLargeAmountItemLayoutBinding.inflate(
                        parent.context.getInflater(), parent, false
                    )
                )
            }

            TYPE_SUPER_COUPON_COMMON -> {
                // Passing false puts the holder in plain-coupon mode, where its selected state
                // follows isCouponReceived.
                SuperCouponHolder(
                    GetSuperCouponItemLayoutBinding.inflate(
                        parent.context.getInflater(), parent, false
                    ), false
                )
            }

            TYPE_SUPER_COUPON_UPGRADE -> {
                // The flag is left at its default of true, so this holder shows the upgrade state
                // driven by isUpgraded.
                SuperCouponHolder(
                    GetSuperCouponItemLayoutBinding.inflate(
                        parent.context.getInflater(), parent, false
                    )
                )
            }

            TYPE_MEMBERSHIP_RIGHTS -> {
                GetMembershipRightsHolder(
                    GetCouponMembershipRightsItemLayoutBinding.inflate(
                        parent.context.getInflater(), parent, false
                    )
                )
            }
            TYPE_VOUCHER_COUPON -> {
                GetVoucherCouponHolder(
                    GetVoucherCouponItemLayoutBinding.inflate(
                        parent.context.getInflater(), parent, false
                    )
                )
            }
            else -> {//normal
                // Any code not listed above, TYPE_NORMAL included, is drawn as a normal coupon.
                GetNormalCouponHolder(
                    GetCouponNormalItemLayoutBinding.inflate(
                        parent.context.getInflater(), parent, false
                    )
                )
            }
        }

    override fun getItemCount() = couponInfoList.size


    /**
     * The holder's class decides which part of the entry is bound. The membership-rights holder
     * takes membershipRights, and every other holder takes couponInfo.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // If there is no entry for this position, binding is skipped and the holder keeps whatever
        // it showed before.
        val data = getItemData(position) ?: return
        when (holder) {
            is GetMembershipRightsHolder -> {
                // When membershipRights is null, this row is not bound at all.
                data.membershipRights?.let { holder.bindData(it, couponClickActionBlock) }
            }
            is GetMemberCouponHolder -> {
                data.couponInfo?.let {
                    holder.bindData(it)
                    // This holder receives the click block through a separate setter, not as a
                    // bindData argument.
                    holder.setCouponItemClickBlock(couponClickActionBlock)
                }

            }
            is GetNormalCouponHolder -> {//普通券
                data.couponInfo?.let {
                    holder.bindData(
                        it, couponClickActionBlock
                    )
                }

            }
            is GetLargeAmountCouponHolder -> {//满减
                data.couponInfo?.let {
                    holder.bindData(
                        it, couponClickActionBlock
                    )
                }
            }
            is GetNewUserCouponHolder -> {//新人专享
                data.couponInfo?.let {
                    holder.bindData(
                        it, couponClickActionBlock
                    )
                }
            }

            is SuperCouponHolder -> {
                data.couponInfo?.let {
                    holder.bindData(
                        it, couponClickActionBlock
                    )
                }
            }

            is GetVoucherCouponHolder -> {
                data.couponInfo?.let {
                    holder.bindData(
                        it, couponClickActionBlock
                    )
                }
            }
        }
    }

    /**
     * The checks run in a fixed order and the first match wins. An entry that is both
     * membership-rights style and membership style gets TYPE_MEMBERSHIP_RIGHTS. An entry that
     * matches none of them is TYPE_NORMAL.
     */
    override fun getItemViewType(position: Int): Int {
        // A missing entry falls back to 0, which is the same code as TYPE_NORMAL.
        return getItemData(position)?.let {
            when {
                it.isMembershipRightsStyle() -> {
                    TYPE_MEMBERSHIP_RIGHTS
                }
                it.isMembershipStyle() -> {//membership 样式
                    TYPE_MEMBERSHIP
                }
                it.isNewUserStyle() -> {//新人专享
                    TYPE_NEW_USER
                }
                it.isLargeAmountStyle() -> {//满减
                    TYPE_LARGE_AMOUNT
                }
                it.isSuperCouponStyle() -> {
                    TYPE_SUPER_COUPON_COMMON
                }
                it.isSuperCouponUpgradeStyle() -> {
                    TYPE_SUPER_COUPON_UPGRADE
                }
                it.isVoucherCouponStyle() -> {
                    TYPE_VOUCHER_COUPON
                }
                else -> {
                    TYPE_NORMAL
                }
            }
        } ?: 0
    }

    /**
     * notifyDataSetChanged re-queries the type of every row and rebinds each one. An empty list
     * leaves zero rows.
     */
    fun setNewData(couponInfoList: List<RestaurantCouponData>) {
        this.couponInfoList.clear()
        this.couponInfoList.addAll(couponInfoList)
        notifyDataSetChanged()
    }

    /**
     * A null result here makes getItemViewType return 0 and makes onBindViewHolder skip the row.
     */
    private fun getItemData(position: Int): RestaurantCouponData? = couponInfoList.getSafeValue(position)

    /**
     * Call this before rows are bound, or before setNewData, so that every row receives the block.
     * Passing null makes later binds give holders no callback.
     */
    fun setCouponItemClickBlock(couponClickActionBlock: ((Boolean, CouponClickAction) -> Unit)?) {
        this.couponClickActionBlock = couponClickActionBlock
    }
}
