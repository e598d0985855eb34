package com.ca.jalvabex.model.restaurant.detail

/**
 * des:促销活动类型
 */
enum class CartDiscountItemType(val type: String) {
     //第二份免费
    BUY_ONE_GET_ONE("BUY_ONE_GET_ONE"),
     //单品折扣
    SPECIAL_PRICE("SPECIAL_PRICE"),
     //第N份折扣
    NTH_ITEM_DISCOUNT("NTH_ITEM_DISCOUNT"),
     //店铺优惠
    STORE_DISCOUNT("STORE_DISCOUNT"),
     //满减
    FULL_REDUCTION("FULL_REDUCTION"),
    //满赠
    FULL_GIFT("FULL_GIFT"),
     //优惠券
    VOUCHER("VOUCHER"),
     //优惠券
    COUPON("COUPON")
}
