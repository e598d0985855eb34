package com.ca.jalvabex.customer.app.restaurantdetail.view.adapter_v2

import com.ca.jalvabex.customer.databinding.RestaurantGoodsListItemPurchasedItemLayoutEnBinding
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat

/**
 * Holder of a previously purchased goods row in the goods list.
 */
class EnGoodsListPurchasedItemVH(viewBinding: RestaurantGoodsListItemPurchasedItemLayoutEnBinding) :
    FTQuickViewHolderCompat<RestaurantGoodsListItemPurchasedItemLayoutEnBinding>(viewBinding)
