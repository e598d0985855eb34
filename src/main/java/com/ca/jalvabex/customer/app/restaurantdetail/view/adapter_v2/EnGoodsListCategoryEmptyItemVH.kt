package com.ca.jalvabex.customer.app.restaurantdetail.view.adapter_v2

import com.ca.jalvabex.customer.databinding.RestaurantChCategoryEmptyEnLayoutBinding
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat

/**
 * Holder of the goods list row shown for a category without goods.
 */
class EnGoodsListCategoryEmptyItemVH(viewBinding: RestaurantChCategoryEmptyEnLayoutBinding) :
    FTQuickViewHolderCompat<RestaurantChCategoryEmptyEnLayoutBinding>(viewBinding)
