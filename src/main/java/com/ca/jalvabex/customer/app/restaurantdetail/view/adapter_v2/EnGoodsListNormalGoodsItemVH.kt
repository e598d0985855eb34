package com.ca.jalvabex.customer.app.restaurantdetail.view.adapter_v2

import com.ca.jalvabex.customer.databinding.RestaurantGoodsListItemNormalItemLayoutEnBinding
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat

/**
 * Holder of a goods row in the goods list.
 */
class EnGoodsListNormalGoodsItemVH(viewBinding: RestaurantGoodsListItemNormalItemLayoutEnBinding) :
    FTQuickViewHolderCompat<RestaurantGoodsListItemNormalItemLayoutEnBinding>(viewBinding)
