package com.ca.jalvabex.customer.app.restaurantdetail_ch.module

/**
 * 评价 tab 类型，即 [RestaurantReviewTableInfoBean.type]
 */
enum class RestaurantReviewTableEnumType(val type: String) {
    //外卖评价
    REVIEW_DELIVERY("delivery"),
    //到店评价
    REVIEW_IN_STORE("inStore")
}
