package com.ca.jalvabex.customer.app.restaurantdetail.view.adapter_v2

import com.ca.jalvabex.customer.databinding.RestaurantGoodsListItemCategorySubTitleItemLayoutEnBinding
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat

/**
 * Holder of a category's sub title row in the goods list.
 */
class EnGoodsListCategorySubTitleItemVH(viewBinding: RestaurantGoodsListItemCategorySubTitleItemLayoutEnBinding) :
    FTQuickViewHolderCompat<RestaurantGoodsListItemCategorySubTitleItemLayoutEnBinding>(viewBinding)
