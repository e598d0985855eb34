/*
 * Fills in the cart count for a goods detail while an order is being edited. Cart lines carry a
 * lastItemId that ties them to the edited order. updateGoodsDetailWithShopCartData picks one cart
 * line and copies its count. updateGoodsItemId translates an old item id into the cart's current
 * itemId.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.presenter

import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.good.MiniShopCartBean

/**
 *  @Description    : 编辑订单时购物车数据处理Presenter
 */

class ModifyGoodsDetailV2Presenter : GoodsDetailV2PresenterImpl() {

    override fun updateGoodsDetailWithShopCartData(itemId: String?, data: GoodsDetailsBean?, couponId: String?, miniShopCartBean: MiniShopCartBean?): GoodsDetailsBean? {
        data?.run {
            miniShopCartBean?.let { shopCart ->
                val item = (shopCart.cardItems ?: emptyList()).filterNotNull().firstOrNull { itemsBean ->
                    if(itemsBean.lastItemId.isNullOrEmpty()) {
                        if (itemsBean.isSchoolMeals) {
                            goodsId == itemsBean.skuId && deliveryStartTime == itemsBean.deliveryStartTime?.toLong() && deliveryEndTime == itemsBean.deliveryEndTime?.toLong()
                        } else {
                            itemsBean.skuId == goodsId && itemsBean.couponId == couponId
                        }
                    } else {
                        if(itemsBean.isSchoolMeals) {
                            itemsBean.lastItemId == itemId && deliveryStartTime == itemsBean.deliveryStartTime?.toLong() && deliveryEndTime == itemsBean.deliveryEndTime?.toLong()
                        } else {
                            itemsBean.lastItemId == itemId && itemsBean.couponId == couponId
                        }
                    }
                }
                // Only the first matching line counts. With no match, or a null count, the count
                // is set to 0.
                updateGoodsCount(item?.count ?: 0)
            }
        }
        return data
    }

    /**
     * Returns null when itemId is null or when no cart line has that lastItemId.
     */
    override fun updateGoodsItemId(itemId: String?, miniShopCartBean: MiniShopCartBean?): String? {
        return if (itemId == null) {
            null
        } else {
            miniShopCartBean?.cardItems?.filterNotNull()?.firstOrNull {
                it.lastItemId == itemId
            }?.itemId
        }
    }
}
