/*
 * Shows a restaurant's applied coupons as a multi-type list and turns taps on them into a (flag,
 * action) callback. The init block pairs each ChRestaurantCouponType value with a provider, and
 * the onItemViewType lambda maps every item to one of those values through
 * getChRestaurantCouponType, so the two must stay in step. submitList drops empty items before
 * they reach the base adapter. Taps go from bindViewClickListener to onItemClick, which picks an
 * action by coupon type and hands it to the block stored by setCouponItemClickBlock.
 */
package com.ca.jalvabex.android.restaurant.detail.view.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.android.restaurant.detail.view.adapter.provider.coupon.ChRestaurantLargeAmountCouponProvider
import com.ca.jalvabex.android.restaurant.detail.view.adapter.provider.coupon.ChRestaurantMembershipCouponProvider
import com.ca.jalvabex.android.restaurant.detail.view.adapter.provider.coupon.ChRestaurantMembershipLargeAmountCouponProvider
import com.ca.jalvabex.android.restaurant.detail.view.adapter.provider.coupon.ChRestaurantMembershipRightsCouponProvider
import com.ca.jalvabex.android.restaurant.detail.view.adapter.provider.coupon.ChRestaurantMembershipSuperCouponUpgradeProvider
import com.ca.jalvabex.android.restaurant.detail.view.adapter.provider.coupon.ChRestaurantNewUserCouponProvider
import com.ca.jalvabex.android.restaurant.detail.view.adapter.provider.coupon.ChRestaurantNormalCouponProvider
import com.ca.jalvabex.android.restaurant.detail.view.adapter.provider.coupon.ChRestaurantSuperCouponProvider
import com.ca.jalvabex.android.restaurant.detail.view.adapter.provider.coupon.ChRestaurantSuperCouponUpgradeProvider
import com.ca.jalvabex.android.restaurant.detail.view.adapter.provider.coupon.ChRestaurantVoucherCouponProvider
import com.ca.jalvabex.model.restaurant.detail.RestaurantCouponData
import com.jalvabex.ca.dapter.FTBaseMultiItemAdapter

/**
 * @description 已优惠的 FTBaseMultiItemAdapter
 */
class ChRestaurantCouponAdapter : FTBaseMultiItemAdapter<RestaurantCouponData>() {
    /**
     * Null until setCouponItemClickBlock supplies one; while it is null, taps produce no callback.
     */
    private var couponItemClickBlock: ((isVoucherCoupon: Boolean, action: ChRestaurantCouponClickAction) -> Unit)? =
        null

    /**
     * All ten ChRestaurantCouponType constants get a provider, so every type that
     * getChRestaurantCouponType can return has a layout.
     */
    init {
        addItemType(
            ChRestaurantCouponType.MEMBERSHIP_RIGHTS.value,
            ChRestaurantMembershipRightsCouponProvider()
        )
        addItemType(ChRestaurantCouponType.NORMAL.value, ChRestaurantNormalCouponProvider())
        addItemType(
            ChRestaurantCouponType.MEMBERSHIP.value,
            ChRestaurantMembershipCouponProvider()
        )
        addItemType(ChRestaurantCouponType.NEW_USER.value, ChRestaurantNewUserCouponProvider())
        addItemType(
            ChRestaurantCouponType.LARGE_AMOUNT.value,
            ChRestaurantLargeAmountCouponProvider()
        )
        addItemType(
            ChRestaurantCouponType.SUPER_COUPON.value,
            ChRestaurantSuperCouponProvider()
        )
        addItemType(
            ChRestaurantCouponType.SUPER_COUPON_UPGRADE.value,
            ChRestaurantSuperCouponUpgradeProvider()
        )
        addItemType(
            ChRestaurantCouponType.VOUCHER.value,
            ChRestaurantVoucherCouponProvider()
        )
        addItemType(
            ChRestaurantCouponType.MEMBERSHIP_LARGE_AMOUNT.value,
            ChRestaurantMembershipLargeAmountCouponProvider()
        )
        addItemType(
            ChRestaurantCouponType.MEMBERSHIP_SUPER_COUPON_UPGRADE.value,
            ChRestaurantMembershipSuperCouponUpgradeProvider()
        )
        // An item typed as a voucher yields 7, which selects ChRestaurantVoucherCouponProvider.
        onItemViewType { position, items ->
            (items[position] as RestaurantCouponData).getChRestaurantCouponType().value
        }
    }

    override fun submitList(list: List<RestaurantCouponData>?) {
        // A null list becomes empty, and items whose membershipRights and couponInfo are both null
        // are dropped.
        val filtered = list.orEmpty().filter { item ->
            val coupon = item as RestaurantCouponData
            coupon.membershipRights != null || coupon.couponInfo != null
        }
        super.submitList(filtered)
    }

    override fun bindViewClickListener(viewHolder: RecyclerView.ViewHolder, viewType: Int) {
        super.bindViewClickListener(viewHolder, viewType)
        viewHolder.itemView.onNoDoubleClickListener { v ->
            val adapterPosition = viewHolder.bindingAdapterPosition
            // The position is read when the click fires, and a click is dropped on NO_POSITION,
            // which means the holder is no longer tied to an item.
            if (v != null && adapterPosition != RecyclerView.NO_POSITION) {
                onItemClick(v, adapterPosition)
            }
        }
    }

    override fun onItemClick(v: View, position: Int) {
        super.onItemClick(v, position)
        // Items of another type, or with neither membershipRights nor couponInfo, end here without
        // invoking the block.
        val item = getItem(position) as? RestaurantCouponData ?: return
        if (item.membershipRights == null && item.couponInfo == null) return
        when (item.getChRestaurantCouponType()) {
            ChRestaurantCouponType.MEMBERSHIP_RIGHTS -> {
                // Membership-rights rows report a tap only when isNeedPurchaseMembership is true;
                // false or null sends nothing.
                if (item.membershipRights?.isNeedPurchaseMembership == true) {
                    couponItemClickBlock?.invoke(false, ChRestaurantCouponClickAction.ACTION_BUY_MEMBERSHIP)
                }
            }
            // Voucher rows always report true, whatever couponInfo holds.
            ChRestaurantCouponType.VOUCHER -> {
                couponItemClickBlock?.invoke(true, ChRestaurantCouponClickAction.ACTION_VOUCHER_COUPONS)
            }
            else -> {
                // Every other type reports ACTION_SHOP_DISCOUNT with isFromMerchantVoucher as the
                // flag. For example, a LARGE_AMOUNT coupon with that flag true gives (true,
                // ACTION_SHOP_DISCOUNT), and a null couponInfo gives false.
                couponItemClickBlock?.invoke(
                    item.couponInfo?.isFromMerchantVoucher ?: false,
                    ChRestaurantCouponClickAction.ACTION_SHOP_DISCOUNT,
                )
            }
        }
    }

    /**
     * Passing null clears the callback.
     */
    fun setCouponItemClickBlock(block: ((isVoucherCoupon: Boolean, action: ChRestaurantCouponClickAction) -> Unit)?) {
        couponItemClickBlock = block
    }
}
