package com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.module

/**
 * Row types of the similar merchant list.
 */
enum class SimilarMerchantItemType(val type: Int) {
    /** 相似门店 */
    NORMAL_ITEM_TYPE(1),

    /** 分割线 */
    DIVIDER_ITEM_TYPE(2)
}
