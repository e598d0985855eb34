package com.ca.jalvabex.customer.app.restaurantssearch.model

import com.google.gson.annotations.SerializedName

/**
 * A discount tag of a dine-in store (RestaurantInStoreDiscountTagView): a dine-in deal
 * ([RestaurantInStoreTagTypeEnum.TAG_DINE_IN], shown with its [tagTitleValue]) or a coupon
 * ([RestaurantInStoreTagTypeEnum.TAG_COUPON]).
 */
data class RestaurantInStoreTagInfoBean(
    @SerializedName("tagCode")
    val tagCode: String? = null,
    @SerializedName("tagTitleValue")
    val tagTitleValue: String? = null,
    @SerializedName("tagValue")
    val tagValue: String? = null
)
