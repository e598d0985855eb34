package com.ca.jalvabex.android.restaurant.list.views

/**
 * Results of the "not interested" popup of a restaurant row.
 */
interface FeedbackAttachPopupListener {
    fun removeRestaurantItem()

    fun cancelRestaurantDislike()

    /**
     * Opens the similar-merchant list for the restaurant of the row.
     */
    fun startSimilarMerchantActivity(restaurantId: String?, shippingType: Int?, isAd: Boolean?)
}
