/*
 * Holder for the already-ordered goods row, giving its provider typed access to that layout's view
 * binding.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter.provider

import com.ca.jalvabex.customer.databinding.RestaurantChAlreadyPurchaseGoodsLayoutBinding
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat

class ChAlreadyPurchaseGoodsViewHolder(viewBinding: RestaurantChAlreadyPurchaseGoodsLayoutBinding) : FTQuickViewHolderCompat<RestaurantChAlreadyPurchaseGoodsLayoutBinding>(viewBinding)
