package com.ca.jalvabex.customer.app.restaurantdetail.view.adapter_v2

import com.ca.jalvabex.customer.databinding.RestaurantGoodsListItemCategoryTitleItemLayoutEnBinding
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat

/**
 * Holder of a category's title row in the goods list.
 */
class EnGoodsListCategoryTitleItemVH(viewBinding: RestaurantGoodsListItemCategoryTitleItemLayoutEnBinding) :
    FTQuickViewHolderCompat<RestaurantGoodsListItemCategoryTitleItemLayoutEnBinding>(viewBinding)
