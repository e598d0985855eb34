package com.ca.jalvabex.android.wallet.adapter

import androidx.recyclerview.widget.DiffUtil
import com.ca.jalvabex.model.user.WalletRechargeGiftMultipleData

/**
 * Diff of the recharge gift list: the same gift when type and coupon id match (in-store points
 * by type alone); the content is the same when the data classes are equal.
 */
val superCouponDiffCallbackImpl: DiffUtil.ItemCallback<WalletRechargeGiftMultipleData> =
    object : DiffUtil.ItemCallback<WalletRechargeGiftMultipleData>() {
        override fun areItemsTheSame(
            oldItem: WalletRechargeGiftMultipleData,
            newItem: WalletRechargeGiftMultipleData
        ): Boolean = oldItem.type == newItem.type && oldItem.coupon?.id == newItem.coupon?.id

        override fun areContentsTheSame(
            oldItem: WalletRechargeGiftMultipleData,
            newItem: WalletRechargeGiftMultipleData
        ): Boolean = oldItem == newItem
    }
