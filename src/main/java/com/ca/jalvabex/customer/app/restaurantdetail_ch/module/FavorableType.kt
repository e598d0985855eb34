package com.ca.jalvabex.customer.app.restaurantdetail_ch.module

import com.ca.jalvabex.customer.R

/**
 * 优惠类型
 */
enum class FavorableType(val type:String,val icon:Int) {
    /**
     * type is the string key for each kind, and icon is its mipmap resource id.
     */
    GOODS_DISCOUNT("goodsDiscount", R.mipmap.ic_vip_good),
    SHIPPING_FEE("shippingFee",R.mipmap.ic_shipping_fee),
    CARDS_PACKAGE("cardsPackage",R.mipmap.ic_favorable),
    CHARGE_FEE("chargeFee",R.mipmap.ic_charge_fee),
    // No mipmap exists for cash back; the drawable of the same name is its icon.
    CASH_BACK("cashBack",R.drawable.ic_cash_back),
}
