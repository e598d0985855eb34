package com.ca.jalvabex.customer.app.restaurantdetail.view.adapter_v2

import com.ca.jalvabex.customer.databinding.RestaurantGoodsListItemUnsaleableExpandItemLayoutEnBinding
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat

/**
 * Holder of the row that folds or unfolds the goods not on sale.
 */
class EnGoodsListUnsaleableExpandItemVH(viewBinding: RestaurantGoodsListItemUnsaleableExpandItemLayoutEnBinding) :
    FTQuickViewHolderCompat<RestaurantGoodsListItemUnsaleableExpandItemLayoutEnBinding>(viewBinding)
