/*
 * Fills in the cart count for an ordinary goods detail. It adds up every cart line for the same
 * sku instead of tracking one line. Item ids pass through unchanged.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.presenter

import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.good.MiniShopCartBean

/**
 *  @Description    : 普通商品详情购物车数据处理
 */

open class NormalGoodsDetailV2Presenter : GoodsDetailV2PresenterImpl() {


    override fun updateGoodsDetailWithShopCartData(itemId: String?, data: GoodsDetailsBean?, couponId: String?, miniShopCartBean: MiniShopCartBean?): GoodsDetailsBean? {

        data?.run {
            miniShopCartBean?.let { shopCart ->
                val items = (shopCart.cardItems ?: emptyList()).filterNotNull().filter { itemsBean ->
                    if (itemsBean.isSchoolMeals) {//菜单
                        goodsId == itemsBean.skuId && deliveryStartTime == itemsBean.deliveryStartTime?.toLong() && deliveryEndTime == itemsBean.deliveryEndTime?.toLong()//根据deliveryStartTime和deliveryEndTime确定唯一的菜单
                    } else {
                        goodsId == itemsBean.skuId
                    }
                }
                //单个商品对应的item都同步选中数量用于显示
                val count = items.sumBy { item -> item.count ?: 0 }
                updateGoodsCount(count)
            }
        }
        return data
    }

    override fun updateGoodsItemId(itemId: String?, miniShopCartBean: MiniShopCartBean?): String? {
        return itemId
    }
}
