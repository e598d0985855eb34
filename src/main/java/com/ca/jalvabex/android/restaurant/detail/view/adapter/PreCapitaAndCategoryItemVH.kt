package com.ca.jalvabex.android.restaurant.detail.view.adapter

import ca.jalvabex.android.restaurant.databinding.IdentityTagsPreCapitaAndCategoryItemLayoutBinding

import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat

/**
 * Holder of one identity tag of the restaurant tag row.
 */
class PreCapitaAndCategoryItemVH(viewBinding: IdentityTagsPreCapitaAndCategoryItemLayoutBinding) : FTQuickViewHolderCompat<IdentityTagsPreCapitaAndCategoryItemLayoutBinding>(viewBinding)
