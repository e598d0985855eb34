/*
 * Syncs the cart counts of the goods rows in a redeem list with a mini shop cart. Each
 * GoodsDetailsBean is changed in place, and the same list is returned.
 */
@file:JvmName("RestaurantPointsRedeemUIModuleBeanKt")

package com.ca.jalvabex.customer.app.restaurantdetail_ch.module

import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper

fun List<RestaurantPointsRedeemUIModuleBean>?.updateGoodsWithShopCart(data: MiniShopCartBeanWrapper): List<RestaurantPointsRedeemUIModuleBean>? =
    apply {
        // apply also runs on a null receiver, and a null or empty list comes back unchanged.
        if (isNullOrEmpty()) return@apply
        val miniShopCartBean = data.miniShopCartBean
        forEach { uiModuleBean ->
            val redeemGoods = uiModuleBean.redeemGoods ?: return@forEach
            // A null or empty cart sets each goods row to 0 and clears its recommendGoodsData.
            // Otherwise the counts of all cart items whose skuId equals goodsId are added up, so
            // counts 2, null and 3 give 5.
            val count = if (miniShopCartBean.cardItems.isNullOrEmpty()) {
                redeemGoods.updateGoodsCount(0)
                redeemGoods.recommendGoodsData = null
                return@forEach
            } else {
                (miniShopCartBean.cardItems ?: emptyList()).filterNotNull()
                    .filter { redeemGoods.goodsId == it.skuId }
                    .sumOf {
                        it.count ?: 0
                    }
            }
            redeemGoods.updateGoodsCount(count)
        }
    }
