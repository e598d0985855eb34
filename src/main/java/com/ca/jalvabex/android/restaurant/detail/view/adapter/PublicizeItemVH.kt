package com.ca.jalvabex.android.restaurant.detail.view.adapter

import ca.jalvabex.android.restaurant.databinding.IdentityTagsPublicizeItemLayoutBinding

import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat

/**
 * Holder of one identity tag of the restaurant tag row.
 */
class PublicizeItemVH(viewBinding: IdentityTagsPublicizeItemLayoutBinding) : FTQuickViewHolderCompat<IdentityTagsPublicizeItemLayoutBinding>(viewBinding)
